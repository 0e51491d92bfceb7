package app.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface UserConfigDao {

    /**
     * Returns null when no config is stored for the user.
     */
    @Query("SELECT * FROM config WHERE userId = :userId")
    fun findByUserId(userId:Long):UserConfig?

    @Insert
    fun insert(userConfig: UserConfig)

    /**
     * Matches on userId, so the row must already exist.
     */
    @Update
    fun update(userConfigDao: UserConfig)

    /**
     * Inserts the config, or updates the row its user already has.
     */
    fun save(userConfig: UserConfig) =
        if (findByUserId(userConfig.userId ?: 0) == null) insert(userConfig) else update(userConfig)
}
