package com.taldalio.pelvivio.db

import androidx.room.RoomDatabase
import app.data.FindCarHistoryDao
import app.data.LocalPhotoDao
import app.data.SearchHistoryDao
import app.data.UserConfigDao

/**
 * Room generates the implementation; each abstract property exposes one DAO.
 */
abstract class AbstractDatabase : RoomDatabase() {
    abstract val routeDao: LocalPhotoDao
    abstract val pageDao: FindCarHistoryDao
    abstract val floorDao: SearchHistoryDao
    abstract val buildingDao: UserConfigDao
}
