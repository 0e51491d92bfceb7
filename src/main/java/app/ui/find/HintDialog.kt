/*
 * A dialog that shows a single hint message with a close button.
 */
package app.ui.find

import android.content.Context
import android.os.Bundle
import app.base.BaseDialog
import app.databinding.NoCarDialogBinding

class HintDialog(ctx: Context) : BaseDialog(ctx) {
    private lateinit var binding: NoCarDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = NoCarDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.closeDialog.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Calls show() before setting the text, because the lateinit binding exists only after
     * onCreate has run on the first show.
     */
    fun showHint(hint:String){
        show()
        binding.hintView.text = hint
    }
}
