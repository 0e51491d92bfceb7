/*
 * Room queries over FindCarHistory, where a plateNum/userId pair identifies one row and each list
 * comes back newest first by time.
 */
package app.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface FindCarHistoryDao {

    @Query("SELECT * from FindCarHistory WHERE userId = :userId ORDER BY time DESC")
    fun queryByUserId(userId:String):List<FindCarHistory>

    /**
     * The argument goes to LIKE as given, so callers must add % or _ wildcards; without them it
     * matches the whole plate.
     */
    @Query("SELECT * from FindCarHistory WHERE plateNum LIKE :plateNum ORDER BY time DESC")
    fun queryByPlateNum(plateNum:String):List<FindCarHistory>

    /**
     * Returns null when no row has this pair.
     */
    @Query("SELECT * from FindCarHistory WHERE plateNum = :plateNum AND userId = :userId")
    fun findByPlateNumAndUserId(plateNum:String,userId:String):FindCarHistory?

    @Insert
    fun insert(findCarHistory: FindCarHistory)

    /**
     * Update and delete find the row by its plateNum/userId primary key.
     */
    @Update
    fun update(findCarHistory: FindCarHistory)

    @Delete
    fun delete( findCarHistory: FindCarHistory)
}
