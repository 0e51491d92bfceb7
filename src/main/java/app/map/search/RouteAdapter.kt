/*
 * Lists alternative routes as rows and tracks the highlighted one by index. Tapping a row moves
 * the highlight, reports that row's route through onRouteSelected and rebinds every row, so only
 * the selected row is enabled. Assigning routes refreshes the whole list but leaves selectedIndex
 * as it was. dispatchInitialRoute reports a route without any tap.
 */
package app.map.search

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.vo.Route
import app.databinding.RouteDetailBinding
import app.common.AppLogger
import app.ui.view.layoutInflaterOf

class RouteAdapter : RecyclerView.Adapter<RouteAdapter.RouteViewHolder>() {

    /**
     * Never clamped when routes changes, so it can point past the list end; then no row is
     * enabled.
     */
    var selectedIndex: Int = 0

    var routes: List<Route>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onRouteSelected: ((Route) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder {
        val binding: RouteDetailBinding =
            DataBindingUtil.inflate(parent.layoutInflaterOf(), R.layout.item_route_planning, parent, false)
        return RouteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        routes?.getOrNull(position)?.let { holder.bind(it) }
    }

    override fun getItemCount() = routes?.size ?: 0

    inner class RouteViewHolder(private val binding: RouteDetailBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener { onItemClicked(it) }
        }

        fun onItemClicked(view: View) {
            selectedIndex = absoluteAdapterPosition
            binding.route?.let { onRouteSelected?.invoke(it) }
            // Both the previously selected row and the new one must rebind their enabled flag, so
            // the whole list is refreshed.
            notifyDataSetChanged()
        }

        fun bind(route: Route) {
            binding.route = route
            binding.description = route.label
            binding.enabled = absoluteAdapterPosition == selectedIndex
            // A route that is not an AMapRoute has no trafficLightCount, so the layout gets -1
            // instead.
            binding.count = if (route is Route.AMapRoute) route.aMapNaviPath.trafficLightCount else -1
        }
    }

    /**
     * This reports the highlighted route, routes[selectedIndex], or the first when the list is
     * shorter. With a null or empty list no callback is made.
     */
    fun dispatchInitialRoute() {
        AppLogger.info("triggerInitCallback:${routes?.size}")
        (routes?.getOrNull(selectedIndex) ?: routes?.firstOrNull())?.let { onRouteSelected?.invoke(it) }
    }
}
