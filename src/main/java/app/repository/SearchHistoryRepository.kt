/*
 * Keeps each user's recent place searches, at most seven, storing each place as JSON keyed by its
 * poiId. Selecting a place already in the list only refreshes its time, and deleteAll clears the
 * user's history. All DAO work runs on the IO dispatcher.
 */
package app.repository

import app.data.AppDatabaseHolder
import app.data.SearchHistory
import com.taldalio.pelvivio.vo.PoiVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 搜索历史记录 数据仓库
 */
class SearchHistoryRepository {

    companion object {
        val instance by lazy { SearchHistoryRepository() }
    }

    private val dao = AppDatabaseHolder.getInstance().searchHistoryDao


    suspend fun insert(vo: PoiVO, userId: String) {
        withContext(Dispatchers.IO) {
            val history = dao.findByPoiIdAndUserId(userId, vo.poiId)
            if (null != history) {
                // 直接更新 time
                history.time = System.currentTimeMillis()
                dao.update(history)
                return@withContext
            }

            // If PoiVO.toJson returns null, an empty string is stored instead.
            val newHistory = SearchHistory(
                vo.poiId,
                userId,
                System.currentTimeMillis(),
                PoiVO.toJson(vo) ?: ""
            )

            val historyData = dao.queryByPoiId(userId)
            if (historyData.size < 7) {
                // 没有达到限额，新增
                dao.insert(newHistory)
                return@withContext
            }

            // 已达到限额，先删掉排名靠后的数据
            val list = historyData.subList(6, historyData.size)
            list.forEach {
                dao.delete(it)
            }

            // 新增
            dao.insert(newHistory)

        }
    }


    suspend fun searchLatest(userId: String): List<SearchHistory> {
        return withContext(Dispatchers.IO) {
            return@withContext dao.queryByUserId(userId)
        }
    }

    suspend fun deleteAll(userId: String) {
        withContext(Dispatchers.IO) {
            dao.deleteByUserId(userId)
        }
    }
}
