/*
 * Shows a full-size dialog that hands its Callback to the inflated layout as the policy variable,
 * and cannot be dismissed by an outside tap.
 */
package app.view.login

import android.content.Context
import android.os.Bundle
import app.base.FullSizeDialog
import app.databinding.ProtocolDialogBinding

class ConfirmDialog(ctx: Context) : FullSizeDialog(ctx) {

  interface Callback {
    fun onToggle(value:Boolean)
    fun onConfirm()
  }

  // Also forwards the callback to the binding once the view has been inflated
  var callback: Callback? = null
    set(value) {
      field = value
      // Skipped before onCreate, which then copies the stored callback into the binding itself.
      if (::binding.isInitialized) {
        binding.policy = value
      }
    }

  lateinit var binding: ProtocolDialogBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ProtocolDialogBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.policy = callback
    setCanceledOnTouchOutside(false)
  }


}
