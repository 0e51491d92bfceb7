/*
 * Serves type 1 messages to the paging library, requesting 1-based pages of 20 from the user API
 * and reporting request failures as error results. Neighbour keys come from the server's total;
 * getRefreshKey reloads around the anchor position.
 */
package app.view.message

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlin.coroutines.cancellation.CancellationException
import pelvivio.net.Api
import pelvivio.net.JsonBodies
import app.remote.api.UserApi
import com.taldalio.pelvivio.bean.AppMessage

class NoticePagingSource : PagingSource<Int, AppMessage>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AppMessage> {
        // The first load carries no key, so it asks for page 1.
        val page = params.key ?: 1
        val pageSize = 20
        val body = JsonBodies.toJsonBody(
            mapOf(
                "type" to 1,
                "pageNum" to page,
                "pageSize" to pageSize
            )
        )
        val result = try {
            val api = Api.instance.createService(UserApi::class.java, "http://app-host.example:18080")
            api.queryMessageRecords(body)
        } catch (e: CancellationException) {
            // Rethrown so a cancelled load stops the coroutine rather than showing as an error.
            throw e
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
        val prevKey = if (page == 1) null else page - 1
        // Rows seen so far count earlier pages as full plus this one: total 30 with 20 rows on
        // page 1 gives 20, less than 30, so page 2 is next; 10 rows there reach 30 and end paging.
        val nextKey = if (result.total > (page - 1) * pageSize + (result.rows?.size ?: 0)) {
            page + 1
        } else {
            null
        }
        val list = result.rows ?: emptyList<AppMessage>()
        return LoadResult.Page(list, prevKey, nextKey)
    }

    override fun getRefreshKey(state: PagingState<Int, AppMessage>): Int? {
        // Try to find the page key of the closest page to anchorPosition from
        // either the prevKey or the nextKey, but you need to handle nullability
        // here:
        //  * prevKey == null -> anchorPage is the first page.
        //  * nextKey == null -> anchorPage is the last page.
        //  * both prevKey and nextKey null -> anchorPage is the initial page, so
        //    just return null.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
