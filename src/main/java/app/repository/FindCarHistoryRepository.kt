/*
 * Records which plate numbers each user has looked up, keeping at most five per user. A repeated
 * plate only has its time refreshed, while a new one is added after older rows are trimmed. All
 * DAO calls run on the IO dispatcher.
 */
package app.repository

import app.data.AppDatabaseHolder
import app.data.FindCarHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 寻车历史记录 数据仓库
 */
class FindCarHistoryRepository {

    private val dao = AppDatabaseHolder.getInstance().findCarHistoryDao

    companion object {
        val instance by lazy { FindCarHistoryRepository() }
    }

    suspend fun insert(plateNum: String, userId: String) {
        withContext(Dispatchers.IO) {
            // 先检查是否已存在
            val history = dao.findByPlateNumAndUserId(userId, plateNum)
            if (null != history) {
                history.time = System.currentTimeMillis()
                dao.update(history)
                return@withContext
            }

            // 新增
            val newHistory = FindCarHistory(plateNum, userId, System.currentTimeMillis())

            // 获取所有数据
            val all = dao.queryByUserId(userId)
            if (all.size < 5) {
                // 没有达到限额，新增
                dao.insert(newHistory)
                return@withContext
            }

            // 达到限额，先删除后多余的
            val remove = all.subList(4, all.size)
            remove.forEach {
                dao.delete(it)
            }

            // 插入最新的
            dao.insert(newHistory)

        }
    }

    suspend fun searchLatest(userId: String): List<FindCarHistory> {
        return withContext(Dispatchers.IO) {
            return@withContext dao.queryByUserId(userId)
        }
    }
}
