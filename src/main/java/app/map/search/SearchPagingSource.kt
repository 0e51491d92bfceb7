/*
 * Loads keyword search results page by page for a Paging list by merging two sources. On the first
 * page only, it asks a backend for parking lots near the given location, or the latest known one
 * converted to WGS-84, and puts them ahead of the map SDK's POI results. Later pages hold only SDK
 * results. Keys are 1-based page numbers, and a failure in either request becomes a
 * LoadResult.Error.
 */
package app.map.search

import pelvivio.net.Api
import pelvivio.ui.poi.buildParkingQuery
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.remote.api.NearbyApi
import app.repository.MyLocationRepository
import app.repository.UserRepository
import app.common.AppLogger
import app.ui.view.globalApplicationContext
import app.ui.view.toWgs84
import com.amap.api.maps.model.LatLng
import com.amap.api.services.poisearch.PoiSearch
import com.google.gson.Gson
import com.taldalio.pelvivio.vo.PoiVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

class SearchPagingSource(
    private val keyword: String?,
    private val location: LatLng?
) : PagingSource<Int, PoiVO>() {

    companion object {
        private val gson = Gson()
    }
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PoiVO> {

        // A null or empty keyword ends paging at once, without any request.
        if (keyword.isNullOrEmpty()) {
            return LoadResult.Page(
                data = emptyList(),
                prevKey = null,
                nextKey = null
            )
        }
        // The initial load has no key, so it starts at page 1.
        val currentPage = params.key ?: 1
        val pageSize = 20

        val poiList = mutableListOf<PoiVO>()
        // Parking lots from the backend are only fetched for the first page
        if (currentPage == 1) {
            // If neither location is available, the parking lookup is skipped and the page holds
            // only SDK results.
            val loc = location ?: MyLocationRepository.instance.getLatestLocation()
            if (loc != null) {
                val wgs = loc.toWgs84()
                val query = wgs.buildParkingQuery(keyword)
                val api =
                    Api.instance.createService(
                        NearbyApi::class.java,
                        "http://service.example:18080"
                    )
                val result = try {
                    api.searchNearbyParks(query)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // A backend failure fails the whole page before the SDK search runs.
                    return LoadResult.Error(e)
                }
                result.data?.let {
                    it.forEach {
                        poiList.add(PoiVO.ParkinglotPoi(it))
                    }

                }

            }
            AppLogger.debug("搜索到接口数据:" + poiList)
        }

        val userConfig = UserRepository.instance
            .userConfigLiveData.value

        // Without a user config, the SDK search runs with an empty city string.
        var cityCode = if (userConfig == null) {
            null
        } else {
            userConfig.cityCode
        }

        val query = PoiSearch.Query(keyword, "", cityCode ?: "")
        query.pageSize = pageSize
        query.pageNum = currentPage

        val poisearch = PoiSearch(globalApplicationContext, query)

        val poiResult = try {
            // searchPOI blocks, so it runs on the IO dispatcher.
            withContext(Dispatchers.IO) {
                poisearch.searchPOI()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
        // 提取 PoiItem 列表
        val poiItems = poiResult.pois
        poiItems.forEach {
            poiList.add(PoiVO.AMapPoi(it))
        }

        // 判断是否还有下一页
        val nextKey = if (currentPage == poiResult.pageCount) null else currentPage + 1
        val prevKey = if (currentPage == 1) null else currentPage - 1

        // An empty merged list stops paging in both directions.
        return if (poiList.isEmpty()) {
            LoadResult.Page(emptyList(), null, null)
        } else {
            LoadResult.Page(
                data = poiList,
                prevKey = prevKey,
                nextKey = nextKey
            )
        }
    }

    override fun getRefreshKey(state: PagingState<Int, PoiVO>): Int? {
        val anchor = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchor)
        // The anchor page's own number is rebuilt from its neighbours. A prevKey of 2 gives 3. On
        // page 1 there is no prevKey, so a nextKey of 2 gives 1.
        return anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
    }
}
