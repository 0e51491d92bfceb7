/*
 * Pages park-and-charge records for the Paging library, twenty per page, keyed by page numbers
 * that start at 1. Each load posts the page number and size as a JSON body. It then turns the
 * returned rows and total count into a page whose keys are the neighbouring page numbers.
 */
package app.wallet

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlin.coroutines.cancellation.CancellationException

import com.taldalio.pelvivio.bean.ParkChargeRecordItem

import pelvivio.net.Api
import pelvivio.net.JsonBodies
import app.remote.api.CarApi

class RecordPagingSource : PagingSource<Int, ParkChargeRecordItem>() {

    override fun getRefreshKey(state: PagingState<Int, ParkChargeRecordItem>): Int? {
        val page = state.anchorPosition ?: return null
        val closestPage = state.closestPageToPosition(page) ?: return null
        // Rebuilds the anchor page's key from a neighbour's key: a prevKey of 2 or a nextKey of 4
        // both mean page 3. A null result makes the refresh start at page 1.
        return closestPage.prevKey?.plus(1) ?: closestPage.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ParkChargeRecordItem> {
        // Start refresh at page 1 if undefined.
        val pageNum = params.key ?: 1
        val pageSize = 20
        val bodyJson = JsonBodies.toJsonBody(
            mapOf(
                "pageNum" to pageNum,
                "pageSize" to pageSize,
            )
        )
        return try {
            val api = Api.instance.createService(CarApi::class.java, "http://backend.example:18080")
            val response = api.queryParkAndChargeRecords(bodyJson)

            // More pages exist while the rows seen so far are fewer than the total. Page 3 with 20
            // rows counts 40 + 20 = 60, so a total of 61 asks for page 4, and a total of 60 stops.
            LoadResult.Page(
                data = response.rows.orEmpty(),
                prevKey = if (pageNum == 1) null else pageNum - 1,
                nextKey = if ((pageNum - 1) * pageSize + (response.rows?.size ?: 0) < response.total) pageNum + 1 else null
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine actually stops instead of being reported
            // as a load error.
            throw e
        } catch (e: Exception) {
            // Any other failure becomes an error result instead of propagating out of load.
            LoadResult.Error(e)
        }
    }
}
