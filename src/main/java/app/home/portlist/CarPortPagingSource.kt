/*
 * Loads one parking lot's car ports page by page for the Paging library, starting at page 1. Each
 * load builds a request body from the id, 20 and the page number, and calls queryCarPorts. Paging
 * stops once a page comes back empty.
 */
package app.home.portlist

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlin.coroutines.cancellation.CancellationException
import pelvivio.net.Api
import app.remote.api.NearbyApi
import com.taldalio.pelvivio.bean.CarPort
import com.taldalio.pelvivio.view.home.ParkinglotDetailActivity

class CarPortPagingSource(private val id: String) : PagingSource<Int, CarPort>() {

    /**
     * Uses the page nearest the anchor: a prevKey of 2 gives 3, and otherwise nextKey minus one;
     * with no anchor it returns null.
     */
    override fun getRefreshKey(state: PagingState<Int, CarPort>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CarPort> {
        val page = params.key ?: 1
        val previous = if (page == 1) null else page - 1
        val bodyResult = try {
            val body = ParkinglotDetailActivity.buildRequestBody(id, 20, page)
            Api.instance.createService(NearbyApi::class.java, "http://api.example:18080").queryCarPorts(body)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }

        val carports = bodyResult.data ?: listOf()
        // Page 3 with items gives nextKey 4; empty or null data ends appending.
        val nextPage = if (carports.isEmpty()) {
            null
        } else {
            page + 1
        }
        return LoadResult.Page(data = carports, prevKey = previous, nextKey = nextPage)
    }
}
