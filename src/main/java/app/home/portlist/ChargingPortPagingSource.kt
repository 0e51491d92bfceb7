/*
 * Loads one parking lot's charging ports page by page, starting at page 1. Each load sends a
 * request body built from the id, 20 and the page number to queryChargingPorts. A page with no
 * items ends paging.
 */
package app.home.portlist

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlin.coroutines.cancellation.CancellationException
import pelvivio.net.Api
import app.remote.api.NearbyApi
import com.taldalio.pelvivio.bean.ChargingPort
import com.taldalio.pelvivio.view.home.ParkinglotDetailActivity

class ChargingPortPagingSource(private val id: String) : PagingSource<Int, ChargingPort>() {

    /**
     * Uses the page nearest the anchor: a prevKey of 4 gives 5, and otherwise nextKey minus one;
     * with no anchor it returns null.
     */
    override fun getRefreshKey(state: PagingState<Int, ChargingPort>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ChargingPort> {
        val page = params.key ?: 1
        val previous = if (page == 1) null else page - 1
        val bodyResult = try {
            val body = ParkinglotDetailActivity.buildRequestBody(id, 20, page)
            Api.instance.createService(NearbyApi::class.java, "http://api.example:18080").queryChargingPorts(body)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }

        val chargingPorts = bodyResult.data ?: listOf()
        // Page 2 with items gives nextKey 3; empty or null data ends appending.
        val nextPage = if (chargingPorts.isEmpty()) {
            null
        } else {
            page + 1
        }
        return LoadResult.Page(data = chargingPorts, prevKey = previous, nextKey = nextPage)
    }
}
