/*
 * Pages wallet payment records for one month, twenty per page starting at page 1. It follows the
 * same key and end-of-data rules as the park-and-charge record source.
 */
package app.wallet

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.taldalio.pelvivio.bean.WalletItem

import pelvivio.net.Api
import app.remote.api.UserApi
import app.ui.view.DateUtils.formatDate

import java.util.Date
import kotlin.coroutines.cancellation.CancellationException

class WalletPagingSource(date: Date?) : PagingSource<Int, WalletItem>() {
    /**
     * Null when no date is given. The value is fixed for the life of the source, so showing
     * another month needs a new source.
     */
    val yearMonth = date?.let { it.formatDate("yyyy-MM") }

    override fun getRefreshKey(state: PagingState<Int, WalletItem>): Int? {
        val page = state.anchorPosition ?: return null
        val closestPage = state.closestPageToPosition(page) ?: return null
        // A neighbour's prevKey plus one or nextKey minus one gives the anchor page's own number.
        return closestPage.prevKey?.plus(1) ?: closestPage.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WalletItem> {
        // Start refresh at page 1 if undefined.
        val pageNum = params.key ?: 1
        val pageSize = 20

        return try {
            val api = Api.instance.createService(UserApi::class.java, "http://backend.example:18080")
            val response = api.getWalletPayRecords(yearMonth ?: "", pageNum, pageSize)

            // For example, page 1 with 12 rows and a total of 12 gives 0 + 12, which is not below
            // 12, so there is no next page.
            LoadResult.Page(
                data = response.rows.orEmpty(),
                prevKey = if (pageNum == 1) null else pageNum - 1,
                nextKey = if ((pageNum - 1) * pageSize + (response.rows?.size ?: 0) < response.total) pageNum + 1 else null
            )
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the load ends the coroutine instead of producing an
            // error page.
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
