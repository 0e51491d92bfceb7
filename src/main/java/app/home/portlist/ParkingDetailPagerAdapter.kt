/*
 * Builds ViewPager pages from a list of responses, one page per response. Page 0 binds its data as
 * a ParkinglotSearchPoi into a detail layout that uses the callback as its viewModel. Every other
 * page shows a preview list of charging ports (page 1) or car ports, an empty layout when there is
 * nothing to show, and a show-all text that routes to the callback. Each page's object is its
 * ViewBinding, which isViewFromObject and destroyItem rely on.
 */
package app.home.portlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewbinding.ViewBinding
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.CarPort
import com.taldalio.pelvivio.bean.ChargingPort
import com.taldalio.pelvivio.bean.ParkinglotSearchPoi
import app.databinding.ParkinglotDetailListBinding
import app.databinding.ParkinglotItemBinding as ViewParkinglotDetailBinding
import app.ui.view.setHidden

class ParkingDetailPagerAdapter(
    private val layoutInflater: LayoutInflater,
    private val callback: ParkinglotDetailPagerCallback,
) : PagerAdapter() {

    /**
     * The page count equals this list's size, and index i supplies the data for page i.
     */
    private var responses: List<BaseResponse<*>>? = null

    fun setResponses(responses: List<BaseResponse<*>>?) {
        this.responses = responses
        notifyDataSetChanged()
    }

    /**
     * The page index is read from the view's tag: 1 goes to charging ports, and any other value,
     * including a missing tag, goes to car ports.
     */
    private fun onTabClick(view: View) {
        val position = view.tag as? Int
        if (position == 1) {
            callback.onChargingPortsClick()
        } else {
            callback.onCarportsClick()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (position == 0) {
            val view = DataBindingUtil.inflate<ViewParkinglotDetailBinding>(layoutInflater, R.layout.view_parkinglot_detail, container, false)
            view.poi = responses?.getOrNull(position)?.data as? ParkinglotSearchPoi
            view.viewModel = callback
            container.addView(view.root)
            return view
        } else {
            val parkinglotDetailList = ParkinglotDetailListBinding.inflate(layoutInflater, container, false)
            // Both tags hold the page index so onTabClick can tell which list was opened.
            parkinglotDetailList.root.tag = position
            parkinglotDetailList.showAllText.tag = position
            parkinglotDetailList.showAllText.setOnClickListener { onTabClick(it) }
            val recyclerView = parkinglotDetailList.listView
            recyclerView.layoutManager = LinearLayoutManager(container.context)

            // Data that is null or not a List becomes an empty list, which shows the empty layout
            // and hides show-all.
            val list = responses?.getOrNull(position)?.data as? List<*> ?: listOf<Any>()
            val isNotEmpty = list.isNotEmpty()
            parkinglotDetailList.emptyLayout.setHidden(isNotEmpty)
            parkinglotDetailList.showAllText.setHidden(!isNotEmpty)
            // These adapters keep their default six-item limit, so at most six rows appear on a
            // page.
            if (isNotEmpty) {
                if (position == 1) {
                    val adapter = ChargingPortListAdapter(layoutInflater)
                    adapter.setItems(list as List<ChargingPort>)
                    recyclerView.adapter = adapter
                } else {
                    val adapter = CarPortListAdapter(layoutInflater)
                    adapter.setItems(list as List<CarPort>)
                    recyclerView.adapter = adapter
                }
            }
            container.addView(parkinglotDetailList.root)
            return parkinglotDetailList
        }
    }

    /**
     * Only bindings returned by instantiateItem match, by comparing the page view with the binding
     * root.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return obj is ViewBinding && view == obj.root
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> "详情"
            1 -> "充电枪"
            2 -> "车位"
            else -> ""
        }
    }

    override fun getCount() = responses?.size ?: 0

    /**
     * Removes just the binding's root view; objects that are not a ViewBinding are ignored.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (obj as? ViewBinding)?.also {
            container.removeView(it.root)
        }
    }

    interface ParkinglotDetailPagerCallback {
        fun onChargingPortsClick()

        fun onCarportsClick()

        fun onDetailClick()
    }
}
