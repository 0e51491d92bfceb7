/*
 * A dialog that shows a found car's plate, park name and partition-and-space location. Tapping the
 * "find now" text runs the caller's callback.
 */
package app.ui.find

import android.content.Context
import android.os.Bundle
import app.base.BaseDialog
import app.databinding.GoFindCarDialogBinding
import com.taldalio.pelvivio.bean.FindCarResult

class FindCarDialog(ctx: Context) : BaseDialog(ctx) {
    private lateinit var binding: GoFindCarDialogBinding

    var callback:(()->Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            GoFindCarDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.findCarNowText.setOnClickListener {
            callback?.invoke()
        }
    }

    /**
     * show() must come first. The lateinit binding is only assigned in onCreate, which runs on the
     * first show. Setting text before that would throw.
     */
    fun showCarInfo(plateNum:String, findCarResult: FindCarResult){
        show()
        binding.plateNumText.text = plateNum

        binding.addressText.text = findCarResult.parkName
        // For example, partition "B2" and space "015" give "B2-015".
        binding.locationText.text = String.format("%s-%s", findCarResult.partitionName, findCarResult.carportNumber)
    }
}
