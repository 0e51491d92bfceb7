/*
 * Shows a paged list for one id, either of charging ports or of car ports, chosen by the intent's
 * type. onCreate reads the intent, sets the toolbar title, and passes the matching adapter and the
 * view model's paging flow to setupAdapter. setupAdapter adds a load-state footer and collects the
 * flow into the adapter while the activity is alive. The view model builds each flow with a Pager
 * of 20 items per page, backed by a paging source for the id. It keeps the flow in a field so it
 * can be returned again.
 */
package com.taldalio.pelvivio.view.home

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldalio.pelvivio.bean.CarPort
import com.taldalio.pelvivio.bean.ChargingPort
import app.base.BaseViewModel
import app.base.LoadStateActivity
import app.databinding.ParkingSpaceListBinding
import app.home.portlist.CarPortAdapter
import app.home.portlist.CarPortPagingSource
import app.home.portlist.ChargingPortPagingAdapter
import app.home.portlist.ChargingPortPagingSource
import app.ui.LoadStateFooterAdapter
import app.ui.view.layoutInflaterOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class PortListActivity : LoadStateActivity() {
    private lateinit var binding: ParkingSpaceListBinding

    private val viewModel by lazy {
        obtainViewModel(PortListViewModel::class.java)
    }

    private fun <T : Any> setupAdapter(
        v: RecyclerView, adapter: PagingDataAdapter<T, *>, data: Flow<PagingData<T>>?) {
        // The RecyclerView gets the combined adapter that includes the footer. Pages are still
        // submitted to the inner adapter, which also drives the footer's load state.
        v.adapter = adapter.withLoadStateFooter(
            LoadStateFooterAdapter(
                v.layoutInflaterOf()
            )
        )

        // With no flow, the list keeps its adapter and footer but never gets items.
        if (data == null) return

        // The collection is tied to the activity's lifecycle scope, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            data.collect { adapter.submitData(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ParkingSpaceListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.listView.layoutManager = LinearLayoutManager(this)

        val type = intent.getIntExtra("type", 0)
        // Without an id the method returns early, leaving the list empty and the toolbar unset.
        val id = intent.getStringExtra("id") ?: return

        // A type of 0, or a missing type, selects charging ports. Any other value selects car
        // ports.
        if (type == 0) {
            setupToolbar(title = "充电枪详情")
            setupAdapter(binding.listView, ChargingPortPagingAdapter(),
                viewModel.loadChargingPorts(id))
        } else {
            setupToolbar(title = "车位详情")
            setupAdapter(binding.listView, CarPortAdapter(), viewModel.loadCarPorts(id))
        }
    }

    companion object

    class PortListViewModel : BaseViewModel() {
        private var lastId: String? = null
        private var chargingPorts: Flow<PagingData<ChargingPort>>? = null
        private var carPorts: Flow<PagingData<CarPort>>? = null

        fun loadCarPorts(id: String): Flow<PagingData<CarPort>> {
            // A new Pager is built whenever the id differs from lastId or no car-port flow exists
            // yet. Otherwise the stored flow is returned.
            if (lastId != id || carPorts == null) {
                carPorts = Pager(
                    config = PagingConfig(pageSize = 20)
                ) {
                    CarPortPagingSource(id)
                }.flow.cachedIn(scope)
            }

            return carPorts!!
        }

        fun loadChargingPorts(id: String): Flow<PagingData<ChargingPort>> {
            // Uses the same rule as loadCarPorts, but with its own stored flow, so the two list
            // types do not replace each other.
            if (lastId != id || chargingPorts == null) {
                chargingPorts = Pager(
                    config = PagingConfig(pageSize = 20)
                ) {
                    ChargingPortPagingSource(id)
                }.flow.cachedIn(scope)
            }

            return chargingPorts!!
        }


    }

}
