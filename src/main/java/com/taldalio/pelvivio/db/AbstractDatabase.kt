package com.taldalio.pelvivio.db

import androidx.room.RoomDatabase
import app.data.FindCarHistoryDao
import app.data.LocalPhotoDao
import app.data.SearchHistoryDao
import app.data.UserConfigDao

/**
 * Room generates the implementation; each abstract function exposes one DAO.
 */
abstract class AbstractDatabase : RoomDatabase() {
    abstract fun localPhotoDao(): LocalPhotoDao
    abstract fun findCarHistoryDao(): FindCarHistoryDao
    abstract fun searchHistoryDao(): SearchHistoryDao
    abstract fun userConfigDao(): UserConfigDao
}
