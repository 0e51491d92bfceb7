/*
 * Loads bills from the remote bill API twenty rows per page for one type and an optional month,
 * using page numbers from 1 as keys; failures become error results.
 */
package app.ui.bill

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingSource
import androidx.paging.PagingState
import pelvivio.net.Api
import pelvivio.net.JsonBodies
import app.remote.api.BillApi
import app.ui.view.DateUtils.formatDate
import com.taldalio.pelvivio.bean.BillItem
import java.util.Date
import kotlin.coroutines.cancellation.CancellationException

class BillPagingSource(val type: Int, date: Date?) : PagingSource<Int, BillItem>() {
    private val month = date?.formatDate("yyyy/MM")
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BillItem> {
        // Start refresh at page 1 if undefined
        val pageNumber = params.key ?: 1
        val reqBody = JsonBodies.toJsonBody(mapOf(
            "month" to month,
            "type" to type,
            "pageNum" to pageNumber,
            "pageSize" to 20,
            "invoiceStatus" to ""
        ))
        return try {
            Api.instance.createService(BillApi::class.java,"http://api.example:18080")
            .listBills(reqBody)
            .let {
                val prevKey = if (pageNumber == 1) null else pageNumber - 1
                // Another page exists while the rows loaded so far stay below the total: on page 2
                // with 20 rows and a total of 45, 20 + 20 = 40 < 45, so the next key is 3.
                val nextKey = if ((it.rows?.size ?: 0) + (pageNumber - 1) * 20 < it.total) pageNumber + 1 else null
                LoadResult.Page(it.rows ?: emptyList(), prevKey, nextKey)
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not reported as a load error.
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, BillItem>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val closestPageToPosition = state.closestPageToPosition(anchorPosition)
        // Rebuilds the anchor page's own number from a neighbour key; for example, prevKey 2 gives
        // 3.
        return closestPageToPosition?.prevKey?.plus(1) ?: closestPageToPosition?.nextKey?.minus(1)
    }
}
