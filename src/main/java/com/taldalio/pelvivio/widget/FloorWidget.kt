/*
 * Keeps the floor selection in selectedFloorId and paints each row from it at bind time. setFloors
 * sets the selection and the list together; selectFloor changes only the selection and rebinds; a
 * tap goes through onFloorClick, which reuses selectFloor and then calls onSelectChanged.
 */
package com.taldalio.pelvivio.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.databinding.FloorWidgetBinding
import app.databinding.FloorWidgetBinding2
import app.ui.view.ItemListAdapter

import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.Floor

/**
 * Lists the floors of the indoor map and marks the selected one. A tap on another floor selects it
 * and reports it through [onSelectChanged].
 */
class FloorWidget(ctx: Context, attrs: AttributeSet?) : FrameLayout(ctx, attrs) {
    private val binding = FloorWidgetBinding2.inflate(LayoutInflater.from(ctx), this, true)
    /**
     * The only selection state; rows show a change only when the adapter rebinds them.
     */
    private var selectedFloorId: String? = null

    var onSelectChanged: ((Floor) -> Unit)? = null

    /**
     * Each row's root is a CornerTextView; taps on a null item are ignored.
     */
    private val adapter = ItemListAdapter<Floor>(
        ctx,
        R.layout.item_view_floor_widget,
        { floor, _, view -> bindFloor(FloorWidgetBinding.bind(view).root, floor) },
        { floor, _ -> floor?.let(::onFloorClick) }
    )

    init {
        binding.rv.layoutManager = LinearLayoutManager(ctx)
        binding.rv.adapter = adapter
    }

    fun setFloors(floors: List<Floor>, floorId: String) {
        // Set before the list so the first bind already marks it; an id not in the list marks
        // nothing.
        selectedFloorId = floorId
        adapter.setItems(floors)
    }

    /**
     * Only marks the floor, without reporting it. Returns false when the list has no such floor.
     */
    fun selectFloor(floorId: String): Boolean {
        // A null list or an unknown id returns false and keeps the current selection.
        if (adapter.getItems()?.any { it.floorId == floorId } != true) {
            return false
        }
        selectedFloorId = floorId
        // Rebinds every row, since both the old and the new row change colour.
        adapter.notifyDataSetChanged()
        return true
    }

    private fun onFloorClick(floor: Floor) {
        // Tapping the floor already selected reports nothing.
        if (floor.floorId == selectedFloorId) {
            return
        }
        selectFloor(floor.floorId)
        // Called after marking, so the listener sees the widget already showing the new floor.
        onSelectChanged?.invoke(floor)
    }

    private fun bindFloor(view: CornerTextView, floor: Floor?) {
        // A null floor shows as unselected.
        val selected = floor != null && floor.floorId == selectedFloorId
        view.text = floor?.floorName
        view.setTextColor(if (selected) Color.WHITE else Color.BLACK)
        view.setBgColor(if (selected) ContextCompat.getColor(context, R.color.main_blue) else Color.WHITE)
    }
}
