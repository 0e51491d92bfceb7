/*
 * Loads pages of the lots queryUserCollections returns by posting pageNum and pageSize as a JSON
 * body, wraps each as a ParkinglotPoi, and derives the neighbour keys from the page number and the
 * page's size.
 */
package app.main.core.home.sheet

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlin.coroutines.cancellation.CancellationException
import app.remote.api.NearbyApi
import com.taldalio.pelvivio.vo.PoiVO
import pelvivio.net.Api
import pelvivio.net.JsonBodies

/**
 * Pages through the user's favourite parking lots.
 */
class PoiPagingSource : PagingSource<Int, PoiVO>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PoiVO> {
        // Pages count from 1; the first load has no key.
        val page = params.key ?: 1
        val pageSize = 20

        return try {
            val body = JsonBodies.toJsonBody(mapOf("pageNum" to page, "pageSize" to pageSize))
            val api = Api.instance.createService(NearbyApi::class.java, "http://backend.example:18080")
            val result = api.queryUserCollections(body)
            // A null data gives an empty page, which also ends the list.
            val list = result.data.orEmpty().map { PoiVO.ParkinglotPoi(it) }
            // The answer has no total, so a short page is the last one.
            val prevKey = if (page == 1) null else page - 1
            // With 20 items page 3 links to page 4; with 13 it is the last. A full last page costs
            // one more request, which returns an empty page and ends the list.
            val nextKey = if (list.size < pageSize) null else page + 1
            LoadResult.Page(list, prevKey, nextKey)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of being reported as a load
            // error.
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, PoiVO>): Int? {
        // The refresh restarts at the page closest to the anchor: its prevKey plus one, or for
        // page 1 its nextKey minus one, so both give that page's own number.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
