/*
 * Shows one parking lot's detail screen, identified by the intent's "id" extra. The nested view
 * model fetches the lot detail, its charging ports and its car ports as a single ordered list. The
 * activity feeds that list to the tab pager and the banner. A favourite toggle is flipped on
 * screen first and flipped back if the server reply is invalid. An app bar offset listener fades
 * the banner and recolours the top icons as the header collapses.
 */
package com.taldalio.pelvivio.view.home

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.LoadStateActivity
import app.common.AppLogger
import app.ui.view.blendColors
import app.ui.view.setClickActionById
import app.ui.view.showToast
import app.ui.view.startActivityByClass
import app.ui.view.withAlpha
import app.databinding.ActivityParkinglotDetailBinding
import app.home.portlist.ParkingDetailPagerAdapter
import app.navi.guidance.RouteCalculator
import pelvivio.net.Api
import app.remote.api.NearbyApi
import pelvivio.net.JsonBodies
import app.repository.FilterRepository
import app.repository.UserRepository
import app.ui.ParkingLotDetailBannerVO
import app.ui.RoundRectDrawable
import com.google.android.material.appbar.AppBarLayout
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.ParkinglotSearchPoi
import com.taldalio.pelvivio.bean.createParameterMap
import com.taldalio.pelvivio.bean.getErrorMsg
import com.taldalio.pelvivio.bean.isValid
import com.taldalio.pelvivio.view.scan.ScanQRActivity
import com.taldalio.pelvivio.vo.PoiVO
import okhttp3.RequestBody

class ParkinglotDetailActivity : LoadStateActivity() , ParkingDetailPagerAdapter.ParkinglotDetailPagerCallback {

    private lateinit var binding: ActivityParkinglotDetailBinding

    /**
     * Registered in bindNaviButton and removed in onDestroy, so both calls must use this same
     * lazily created instance.
     */
    private val offsetListener by lazy { AppBarOffsetListener() }
    private val adapter by lazy { ParkingDetailPagerAdapter(layoutInflater, this) }
    private val viewModel by lazy { obtainViewModel(ViewModel::class.java) }
    private var parkinglotDetail:ParkinglotSearchPoi? = null

    /**
     * Read from the launching intent on every access; null when the extra is absent, and passed on
     * unchanged to the loads and the port screens.
     */
    private val parkId:String?
        get() = intent.getStringExtra("id")

    override fun isPresenterEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityParkinglotDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The binding must be inflated before this call, because these setup methods write to its
        // views.
        setupTabs(binding)
        bindNaviButton(binding)
        binding.activity = this
        // The view model is observed before loadDetail starts the request that produces the
        // results.
        observeViewModel()
        loadDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.appBarLayout?.removeOnOffsetChangedListener(offsetListener)
    }

    private fun bindNaviButton(binding: ActivityParkinglotDetailBinding){
        binding?.appBarLayout?.addOnOffsetChangedListener(offsetListener)
        binding.root.setClickActionById(R.id.naviButton){
            val poi = binding.poi ?:return@setClickActionById
            RouteCalculator.start(this, PoiVO.ParkinglotPoi(poi))
        }
    }

    private fun observeViewModel(){
        viewModel.listLiveData.observe(this, this::onSearchResult)
        viewModel.detailLiveData.observe(this, this::onFavoriteResult)
    }

    /**
     * Toasts the error message of every invalid response, skipping those without a message, but
     * still shows whatever data arrived.
     */
    private fun onSearchResult(responses:List<BaseResponse<*>>?){
        responses?.forEach { response ->
            if(!response.isValid()){
                (response.getErrorMsg()?:return@forEach).showToast()
            }
        }

        // Index 0 is the lot detail because loadDetail adds it first; a failed load (null list) or
        // a wrong data type leaves the detail null.
        parkinglotDetail = responses?.getOrNull(0)?.data as? ParkinglotSearchPoi
        adapter.setResponses(responses?: emptyList())
        showDetail(parkinglotDetail)
    }

    private fun onFavoriteResult(response: BaseResponse<*>?){
        // toggleFavorite flips the checkbox before the request, so an invalid reply flips it back
        // to undo that change.
        if(!response.isValid()){
            binding.collectButton.toggle()
            response?.getErrorMsg()?.let { it.showToast() }
        }
    }



    override fun onChargingPortsClick(){
        val intent = Intent(this, PortListActivity::class.java)
        intent.putExtra("id", parkId)
        // Type 0 opens the port list for charging ports, and onCarportsClick below sends 1 for car
        // ports, with the same lot id.
        intent.putExtra("type", 0)
        startActivity(intent)
    }
    override fun onCarportsClick() {
        val intent = Intent(this, PortListActivity::class.java)
        intent.putExtra("id", parkId)
        intent.putExtra("type", 1)
        startActivity(intent)
    }

    override fun onDetailClick() = ParkinglotFeeActivity.start(this,parkinglotDetail)

    fun goBack(){
        onBackPressed()
    }

    fun openScanner(){
        startActivityByClass(ScanQRActivity::class.java)
    }

    private fun setupTabs(binding: ActivityParkinglotDetailBinding){

        binding.bottomButtons.background = RoundRectDrawable(
            Color.WHITE,
            shadowColor = Color.BLACK.withAlpha(0.05f)
        )

        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.adapter = adapter
    }


    private fun loadDetail(){

        viewModel.loadDetail(parkId)
    }


    private fun showDetail(poi: ParkinglotSearchPoi?){
        binding.poi = poi
        // img holds a comma-separated list, e.g. "a.jpg,b.jpg" gives two banners; null or empty
        // still yields one banner with a null image so the banner is never empty.
        val imgList = poi?.img?.takeIf { !TextUtils.isEmpty(it) }?.split(",")?.map { ParkingLotDetailBannerVO(it) } ?: listOf(ParkingLotDetailBannerVO(null))
        binding?.topBanner?.setData(imgList)
    }

    fun toggleFavorite(){
        // Logs the state before the toggle; the state sent to the server is the one after it.
        AppLogger.debug("checked:${binding.collectButton.isChecked}")
        binding.collectButton.toggle()
        viewModel.setSelect(parkId, binding.collectButton.isChecked)
    }

    class ViewModel : BaseViewModel() {

        private val listResult = MutableLiveData<List<BaseResponse<*>>>()


        val detailLiveData: MutableLiveData<BaseResponse<*>>
            get() = detailResult
        private val detailResult = MutableLiveData<BaseResponse<*>>()

        val listLiveData: MutableLiveData<List<BaseResponse<*>>>
            get() = listResult


        /**
         * All three calls run one after another inside a single request block, so one failure or a
         * cancel posts null for the whole list.
         */
        fun loadDetail(id: String?){
            val body = JsonBodies.toJsonBody(mapOf("id" to id))
            // Detail, charging ports and car ports are loaded in sequence into one list
            val request = request({
                val service = Api.instance.createService(NearbyApi::class.java, "http://backend.example:18080")
                val list = ArrayList<BaseResponse<*>>()
                list.add(service.queryParkDetail(body))
                // The port queries use the current filter parameters plus paging, unlike the
                // detail query, which sends only the id.
                val parameterBody = buildRequestBody(id)
                list.add(service.queryChargingPorts(parameterBody))
                list.add(service.queryCarPorts(parameterBody))
                list
            }).onSuccess { listResult.postValue(it) }
                .onError { listResult.postValue(null) }
                .onCancel { listResult.postValue(null) }
            request.invoke()
        }

        fun setSelect(id:String?, isSelect:Boolean){
            // With no id, nothing is sent and detailLiveData gets no new value.
            if(id == null) return
            // The flag is 1 when the box is now checked and 0 when unchecked.
            val body = JsonBodies.toJsonBody(mapOf("parkId" to id, "flag" to if(isSelect) 1 else 0))


            detailResult.require({
                val service = Api.instance.createService(NearbyApi::class.java, "http://backend.example:18080")
                service.addUserCollection(body)
            })
        }
    }

    inner class AppBarOffsetListener:AppBarLayout.OnOffsetChangedListener{
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            val layout = appBarLayout ?: return
            val totalHeight = layout.height
            // The offset is 0 when expanded and grows more negative as the bar collapses. Example:
            // height 600, toolbar 150, offset -225 gives 225/450 = 0.5. At -450 it reaches 1,
            // where the banner becomes fully transparent.
            val progress = (-verticalOffset).toFloat() / (totalHeight - binding.toolbar.height)
            // The icon tint mixes white and black in proportion to progress, so the icons change
            // colour as the banner behind them fades.
            val tintColor = blendColors(progress, Color.WHITE, Color.BLACK)
            val colorStateList = ColorStateList.valueOf(tintColor)
            binding.backButton.imageTintList = colorStateList
            binding.navIcon.imageTintList = colorStateList
            binding.topBanner.alpha = 1 - progress
        }

    }


    companion object{
        /**
         * pageSize defaults to 7 and pageNum to 1; a null lot id or user id is sent as an empty
         * string.
         */
        fun buildRequestBody(parking_lot_id:String?, pageSize: Int = 7, pageNum:Int = 1, ):RequestBody {
            val filter = FilterRepository.instance.filterLiveData.value
            val id = UserRepository.instance.getCurrentUserId()

            // When no filter has been set, the body is an empty map, so no id, uid or paging
            // values are sent at all.
            val map = filter?.createParameterMap()
                ?.apply {
                    put("id", parking_lot_id ?: "")
                    put("uid", id ?: "")
                    put("pageSize", pageSize)
                    put("pageNum", pageNum)
                } ?:emptyMap<String,Any>()

            return JsonBodies.toJsonBody(map)
        }
    }
}
