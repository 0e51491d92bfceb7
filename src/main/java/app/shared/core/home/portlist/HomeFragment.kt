/*
 * Runs the home tab: onViewCreated wires the binding to HomeViewModel for clicks and to
 * HomeDataViewModel for banners, bill cards and nearby recommendations, and refresh starts the
 * loads, whose results come back through LiveData observers. Both view models live in the
 * fragment's store, so they and their last values outlive a recreated view while the binding is
 * rebuilt. Recommendations wait for the first location fix, tracked by firstLocate, and later
 * refreshes reuse the latest location. A registered broadcast reloads just the bill cards, and the
 * bill card callbacks open a bill, certification or the add-car screen.
 */
package app.shared.core.home.portlist

import com.taldalio.pelvivio.bean.CAR_CERT_FAILED
import com.taldalio.pelvivio.bean.CAR_CERT_NONE
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseViewModel
import app.base.LoadStateFragment
import app.databinding.FragmentHomeBinding
import app.home.portlist.HomeViewModel
import app.home.portlist.openParkinglotDetail
import app.home.ui.BillCallback
import app.home.ui.CityDialog
import app.navi.guidance.RouteCalculator
import app.remote.api.AppletConfigApi
import app.remote.api.CarApi
import app.remote.api.NearbyApi
import app.remote.api.UserApi
import app.repository.MyLocationRepository
import app.repository.UserRepository
import app.ui.view.registerFragmentReceiver
import app.ui.view.setClickActionById
import app.ui.view.startActivityByClass
import app.ui.view.toWgs84
import app.ui.view.unregisterFragmentReceiver
import com.amap.api.maps.model.LatLng
import com.google.gson.Gson
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.view.bill.BillDetailActivity
import com.taldalio.pelvivio.view.car.AddCarActivity
import com.taldalio.pelvivio.view.cert.CertActivity
import com.taldalio.pelvivio.view.find.FindCarListActivity
import com.taldalio.pelvivio.view.home.HomeSearchActivity
import com.taldalio.pelvivio.view.login.LoginActivity
import com.taldalio.pelvivio.view.message.MessageCenterActivity
import com.taldalio.pelvivio.vo.CarBillVO
import com.taldalio.pelvivio.vo.PoiVO
import com.taldalio.pelvivio.vo.TopBannerVO
import pelvivio.net.Api
import pelvivio.ui.poi.PoiAdapter
import pelvivio.ui.poi.buildParkingQuery

/**
 * The home tab of MainActivity: the top banners, a bill card for each car, the parking lots
 * recommended near the user and the unread-message badge. The layout's clicks come through
 * [HomeViewModel.click].
 */
class HomeFragment : LoadStateFragment(), BillCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView; the observers use the local copy from
     * onViewCreated and, being tied to viewLifecycleOwner, stop before it is cleared.
     */
    private var binding: FragmentHomeBinding? = null
    /**
     * Both lazies use the fragment's own store, so their first use must come once the fragment is
     * attached; here it is onViewCreated.
     */
    private val viewModel by lazy { obtainViewModel(HomeViewModel::class.java) }
    private val dataModel by lazy { obtainViewModel(HomeDataViewModel::class.java) }
    /**
     * Once false, the location observer ignores further fixes and refresh loads recommendations
     * from the latest location instead.
     */
    private var firstLocate = true
    /**
     * Created with the fragment rather than the view, so it is reused by a recreated view; both
     * callbacks skip when the fragment is detached.
     */
    private val poiAdapter = PoiAdapter(
        onItemClick = { poi -> context?.let { poi.openParkinglotDetail(it) } },
        onNaviClick = { poi -> context?.let { RouteCalculator.start(it, poi) } },
    )

    // CarManageActivity sends "car" and CertActivity "cert"; both change the bill cards.
    private val carReceiver = object : BroadcastReceiver() {
        // Reloads only the bill cards; it is registered in onViewCreated and unregistered in
        // onDestroyView, once for each view.
        override fun onReceive(context: Context?, intent: Intent?) {
            dataModel.loadBills()
        }
    }

    /**
     * Holds the three lists as nullable LiveData, each filled by require from BaseViewModel with a
     * request block, silentError set and, for banners and recommendations, a transform from the
     * response to the list.
     */
    class HomeDataViewModel : BaseViewModel() {
        val banners = MutableLiveData<List<TopBannerVO>?>()
        val bills = MutableLiveData<List<CarBillVO>?>()
        val recommends = MutableLiveData<List<PoiVO>?>()

        fun loadBanners() {
            // The config is a JSON list of {url, name} sent as a string.
            banners.require({
                // The transform parses data with Gson into an array and lists it; a null data, or
                // a JSON null, gives a null list.
                Api.instance.createService(AppletConfigApi::class.java, "http://api.example:18080")
                    .getBannerConfig()
            }, silentError = true, transform = { response ->
                response.data?.let { Gson().fromJson(it, Array<TopBannerVO>::class.java)?.toList() }
            })
        }

        /**
         * One card for each plate with the bill the server matched to it, then the add-car card.
         */
        fun loadBills() {
            // Both requests run one after the other inside one block, so a failure in either ends
            // the block before any list is built.
            bills.require({
                val plates = Api.instance.createService(CarApi::class.java, "http://api.example:18080")
                    .listPlateNums()
                val billIndex = Api.instance.createService(UserApi::class.java, "http://api.example:18080")
                    .getBillIndex()
                // Plates A and B with a bill only for B give [A with no bill, B with its bill,
                // ADD_CAR_OBJECT]; with no plates the list is just the add-car card. find takes
                // the first bill whose plateNumber matches.
                plates.data.orEmpty().map { plate ->
                    CarBillVO(plate, billIndex.data?.find { it.plateNumber == plate.plateNumber })
                } + CarBillVO.ADD_CAR_OBJECT
            }, silentError = true)
        }

        fun loadRecommends(latLng: LatLng) {
            // The fix is converted with toWgs84 and the query built on the calling thread, before
            // require runs.
            val query = latLng.toWgs84().buildParkingQuery()
            recommends.require({
                Api.instance.createService(NearbyApi::class.java, "http://api.example:18080")
                    .searchNearbyParks(query)
            }, silentError = true, transform = { response ->
                response.data?.map { PoiVO.ParkinglotPoi(it) }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        val binding = FragmentHomeBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // The layout's click expressions call HomeViewModel through this variable, and voCallback
        // makes this fragment receive the bill card clicks.
        binding.viewModel = viewModel
        binding.homeBillBanner.voCallback = this
        binding.recommendList.layoutManager = LinearLayoutManager(requireContext())
        binding.recommendList.adapter = poiAdapter
        // Pull to refresh reloads everything, and only the bills observer clears isRefreshing, so
        // the spinner stops when the bill list arrives.
        binding.refreshLayout.setOnRefreshListener { refresh() }
        // The find-car entry opens its screen directly rather than through HomeViewModel.click.
        binding.root.setClickActionById(R.id.findCar) { requireContext().startActivityByClass(FindCarListActivity::class.java) }

        // onClick sets the value back to null, and this observer also receives that null, which
        // onClick ignores.
        viewModel.click.observe(viewLifecycleOwner) { onClick(it) }
        // A null list empties the banner through orEmpty.
        dataModel.banners.observe(viewLifecycleOwner) { binding.banner.setData(it.orEmpty()) }
        dataModel.bills.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = false
            binding.homeBillBanner.setData(it.orEmpty())
        }
        dataModel.recommends.observe(viewLifecycleOwner) { poiAdapter.setPois(it) }
        UserRepository.instance.unReadMsg.observe(viewLifecycleOwner) { binding.unReadMsg = it }
        UserRepository.instance.userConfigLiveData.observe(viewLifecycleOwner) {
            // A null config clears the city label.
            binding.cityText.text = it?.city
        }
        // Recommendations need a location, so they load on the first fix.
        MyLocationRepository.instance.location.observe(viewLifecycleOwner) {
            // Null values are skipped; after the first non-null fix, later fixes are ignored here.
            if (firstLocate && it != null) {
                firstLocate = false
                dataModel.loadRecommends(it)
            }
        }
        // One receiver handles both actions.
        registerFragmentReceiver(carReceiver, IntentFilter("car").apply { addAction("cert") })
        // Pull to refresh and this call are the only places refresh runs, so a view created with
        // saved state starts no loads here.
        if (savedInstanceState == null) refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistered before the binding is dropped, pairing with the registration in
        // onViewCreated.
        unregisterFragmentReceiver(carReceiver)
        binding = null
    }

    private fun refresh() {
        dataModel.loadBanners()
        dataModel.loadBills()
        // Before the first fix the location observer loads them.
        if (!firstLocate) {
            // getLatestLocation can give null, and then no recommendation load starts.
            MyLocationRepository.instance.getLatestLocation()?.let { dataModel.loadRecommends(it) }
        }
        // The badge changes through the unReadMsg observer.
        UserRepository.instance.updateUnReadMsg()
    }

    private fun onClick(click: HomeViewModel.Click?) {
        val ctx = context ?: return
        when (click ?: return) {
            HomeViewModel.Click.SEARCH -> ctx.startActivityByClass(HomeSearchActivity::class.java)
            // The chosen city is handed to UserRepository.updateCity.
            HomeViewModel.Click.CITY -> CityDialog(ctx).apply {
                onCitySelected = { UserRepository.instance.updateCity(it) }
            }.show()
            HomeViewModel.Click.MESSAGE -> ctx.startActivityByClass(MessageCenterActivity::class.java)
            HomeViewModel.Click.LOGIN -> ctx.startActivityByClass(LoginActivity::class.java)
            // More recommendations: the trip screen opens on its recommendation list.
            HomeViewModel.Click.MORE -> RouteCalculator.start(ctx)
            HomeViewModel.Click.BACK -> activity?.onBackPressed()
            // The banner has no page of its own to open.
            HomeViewModel.Click.BANNER -> Unit
        }
        // Reset after handling so that an observer that subscribes again, as after view
        // recreation, is not handed the last click once more, since LiveData replays its latest
        // value.
        viewModel.click.value = null
    }

    override fun onBillClick(item: CarBillVO) {
        // A card without a bill id opens nothing.
        val id = item.bill?.id ?: return
        startActivity(Intent(requireContext(), BillDetailActivity::class.java).putExtra("id", id))
    }

    override fun onAddCarClick() {
        requireContext().startActivityByClass(AddCarActivity::class.java)
    }

    /**
     * A card with a bill opens the bill; a card without one offers certification while the car is
     * not certified (status 1 or 4).
     */
    override fun onBillActionClick(item: CarBillVO) {
        // A car without a bill whose status is neither CAR_CERT_NONE nor CAR_CERT_FAILED does
        // nothing; the plate number goes in the "plateNumber" extra.
        if (item.bill != null) {
            onBillClick(item)
        } else if (item.status == CAR_CERT_NONE || item.status == CAR_CERT_FAILED) {
            startActivity(
                Intent(requireContext(), CertActivity::class.java)
                    .putExtra("plateNumber", item.plateNumber)
            )
        }
    }
}
