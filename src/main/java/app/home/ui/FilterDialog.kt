/*
 * Full-size bottom dialog that edits a UserFilter through data binding. showWithFilter calls show
 * first, so onCreate creates the binding before bindFilter uses it. submit passes the currently
 * bound filter to onFilterSelected and does nothing if none is bound.
 */
package app.home.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import app.base.FullSizeDialog
import app.databinding.HomeFilterBinding
import com.taldalio.pelvivio.bean.UserFilter

class FilterDialog(ctx:Context):FullSizeDialog(ctx) {
    lateinit var binding: HomeFilterBinding
    var filter: UserFilter?=null
    var onFilterSelected: ((UserFilter) -> Unit)? = null

    fun submit(){
        val userFilter = binding.userFilter ?: return
        onFilterSelected?.invoke(userFilter)
    }

    fun refresh(){
        bindFilter(filter ?: return)
    }

    fun bindFilter(filter: UserFilter){
        // The binding works on the passed object, while this field keeps a separate copy. refresh
        // rebinds that copy, returning the dialog to the values it held at bind time.
        this.filter = filter.copy()
        binding.userFilter = filter
    }

    fun showWithFilter(userFilter: UserFilter){
        show()
        bindFilter(userFilter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.run { setGravity(Gravity.BOTTOM) }
        binding.filterStatus = this
    }
}
