/*
 * Bottom-anchored dialog listing the cities from CityData in a RecyclerView. onCreate sets the
 * layout, binds the list and wires its rows. Tapping a row reports the chosen AMapCity through
 * onCitySelected and then closes the dialog.
 */
package app.home.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseDialog
import app.base.getDialogContentView
import app.databinding.RecyclerListBinding
import app.ui.view.setupNumberList
import com.taldalio.pelvivio.R

class CityDialog(ctx:Context):BaseDialog(ctx,R.style.BaseDialogTheme2) {
    lateinit var binding:RecyclerListBinding
    var onCitySelected: ((AMapCity) -> Unit)? = null


    /**
     * Fills each row's name label from CityData.cities at that position. A row with no name view
     * is left unchanged.
     */
    object CityItemBinder : (Int, View) -> Unit {
        override fun invoke(position: Int, v: View) {
            v.findViewById<TextView>(R.id.name)?.apply {
                text = CityData.cities[position].name
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_city)
        window?.apply { setGravity(Gravity.BOTTOM) }
        binding = RecyclerListBinding.bind(getDialogContentView())
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@CityDialog.context)
        }
        // Both the click handler and the row binder index CityData.cities directly by position.
        // Every position they receive must therefore lie within that list's size.
        binding.recyclerView.setupNumberList(R.layout.item_city, 2,
            onClick = { pos ->
                // Handle city selection
                onCitySelected?.invoke(CityData.cities[pos])
                dismiss()
            },
            onViewClick = CityItemBinder
        )
    }
}
