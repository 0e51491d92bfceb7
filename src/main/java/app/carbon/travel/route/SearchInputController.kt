/*
 * Wires the start and end text fields to a map search fragment: focusing or typing in a field runs
 * a keyword search near the map camera target, and a chosen result is handed to the registered
 * SearchInputCallback. focusedInput tracks which field last gained focus, which the route
 * controller reads to decide whether a result becomes the start or the end. focusState publishes
 * whether either field has focus. listener starts null, so results and button presses go nowhere
 * until it is set.
 */
package app.carbon.travel.route

import android.text.Editable
import android.view.View
import android.widget.EditText
import app.map.search.MapSearchFragment
import app.ui.view.SimpleTextWatcher
import androidx.lifecycle.MutableLiveData
import com.taldalio.pelvivio.view.travel.carbon.CarbonSavingTravelActivity
import com.taldalio.pelvivio.vo.PoiVO

class SearchInputController(private val activity: CarbonSavingTravelActivity) {
    val searchFragment: MapSearchFragment get() = activity.searchViewModel
    val focusState = MutableLiveData<Boolean>()
    /**
     * Defaults to the end field, so before any focus change results count as end points.
     */
    var focusedInput: EditText =activity.binding.endPointInput

    interface SearchInputCallback {
        fun onPoiChosen(poiVO: PoiVO, isNavi: Boolean)
        fun onSwapPoints()
        fun goBack()
    }

    var listener: SearchInputCallback? = null

    init {
        val pop = activity.binding
        pop.startPointInput.setSelectAllOnFocus(true)
        //搜索框获取焦点
        val focusListener = View.OnFocusChangeListener { view, hasFocus ->
            val b = pop.startPointInput.hasFocus() || pop.endPointInput.hasFocus()
            // Focus moving from one field to the other still publishes true. Gaining focus on the
            // start field while it shows the my-location label skips the search; any other focus
            // gain searches the field's current text.
            if (hasFocus) {
                focusedInput = view as EditText
                // 搜索框获取焦点
                if (focusedInput != pop.startPointInput || pop.startPointInput.text.toString() != "我的位置") {
                    search(focusedInput.text?.toString() ?: "")
                }
            }
            focusState.value = b
        }
        pop.startPointInput.onFocusChangeListener = focusListener
        pop.endPointInput.onFocusChangeListener = focusListener
        pop.startPointInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Text set from code while the field lacks focus, as updateStartPoint does,
                // triggers no search.
                if (!pop.startPointInput.hasFocus()) {
                    return
                }
                search(s?.toString())
            }
        })
        pop.endPointInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (!pop.endPointInput.hasFocus()) {
                    return
                }
                search(s?.toString())
            }
        })
        pop.switchPoint.setOnClickListener {
                // 调整起终点位置
                listener?.onSwapPoints()
            }
        pop.searchBackArrow.setOnClickListener {
            listener?.goBack()
        }
        // Results reach the callback only through this listener, which forwards onDetail with
        // isNavi false and onNavi with true.
        searchFragment.callback = PoiResultListener()
    }

    private fun search(s: String?) {
        // Results are searched around the camera target; with no camera position the location
        // passed is null.
        searchFragment.setKeyWord(s, location = activity.journeyViewModel.cameraPosition?.target)
    }

    fun resetFocus() {
        // Only the published flag changes; the fields' real focus and focusedInput stay as they
        // are.
        focusState.value = false
    }

    val isStartPointFocused get() = focusedInput == activity.binding.startPointInput
    val isSearchVisible get() = searchFragment.isVisible

    inner class PoiResultListener: MapSearchFragment.SearchCallback{
        override fun onDetail(poiVO: PoiVO) {
            listener?.onPoiChosen(poiVO, false)
        }
        override fun onNavi(poiVO: PoiVO) {
            listener?.onPoiChosen(poiVO, true)
        }
    }
}
