/*
 * Lazily builds one Room database from the application instance on the first getInstance call,
 * then opens its four DAOs once and keeps them as fields.
 */
package app.data

import androidx.room.Room
import com.taldalio.pelvivio.app.TaldaLioApp
import com.taldalio.pelvivio.db.AbstractDatabase

class AppDatabaseHolder {
    val database =
        Room.databaseBuilder(TaldaLioApp.instance, AbstractDatabase::class.java, "space_park")
            // 表结构变化时重建数据库，不做迁移
            .fallbackToDestructiveMigration()
            .build()
    val userConfigDao = database.userConfigDao()
    val searchHistoryDao = database.searchHistoryDao()
    val localPhotoDao = database.localPhotoDao()
    val findCarHistoryDao = database.findCarHistoryDao()

    companion object {
        // Kotlin lazy is synchronized by default, so concurrent first calls still create only one
        // holder.
        private val instanceHolder = lazy { AppDatabaseHolder() }
        fun getInstance() = instanceHolder.value
    }
}
