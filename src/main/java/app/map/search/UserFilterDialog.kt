/*
 * A full-size dialog that edits a UserFilter through data binding, with the layout calling confirm
 * and restoreFilter through the bound listener. applyFilter binds a filter and keeps a copy, so
 * restoreFilter can rebind that saved state. confirm passes the bound filter to the onConfirm
 * callback.
 */
package app.map.search

import android.content.Context
import android.os.Bundle
import app.base.FullSizeDialog
import app.databinding.FullFilterDialogBinding
import com.taldalio.pelvivio.bean.UserFilter

class UserFilterDialog(ctx: Context) : FullSizeDialog(ctx) {
    private lateinit var binding: FullFilterDialogBinding

    private var savedFilter: UserFilter? = null
    private var onConfirm: ((UserFilter) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FullFilterDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.listener = this
    }


    fun confirm() {
        binding.filter ?: return
        onConfirm?.invoke(binding.filter!!)
    }

    fun restoreFilter() {
        savedFilter ?: return
        applyFilter(savedFilter!!)
    }

    fun applyFilter(filter: UserFilter) {
        // Stores a copy() as the restore point, separate from the instance bound to the layout.
        savedFilter = filter.copy()
        binding.filter = filter
    }

    fun setOnConfirmListener(listener: ((UserFilter) -> Unit)?) {
        onConfirm = listener
    }

    fun showFilter(userFilter: UserFilter) {
        // show() runs first so onCreate has inflated binding before applyFilter writes to it.
        show()
        applyFilter(userFilter)
    }

}
