/*
 * Room access to SearchHistory, where a poiId/userId pair identifies one row and lists come newest
 * first by time.
 */
package app.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface SearchHistoryDao {

    @Query("SELECT * from SearchHistory WHERE userId = :userId ORDER BY time DESC")
    fun queryByUserId(userId:String):List<SearchHistory>

    @Query("SELECT * from SearchHistory WHERE poiId = :poiId ORDER BY time DESC")
    fun queryByPoiId(poiId:String):List<SearchHistory>

    /**
     * Plain insert aborts when the pair already exists, so a repeat search should be found here
     * and updated instead.
     */
    @Query("SELECT * from SearchHistory WHERE poiId = :poiId AND userId = :userId")
    fun findByPoiIdAndUserId(poiId:String,userId:String):SearchHistory?

    @Insert
    fun insert(searchHistory: SearchHistory)

    /**
     * Clears all of one user's history in a single statement.
     */
    @Query("DELETE FROM SearchHistory WHERE userId = :userId")
    fun deleteByUserId(userId: String)

    @Update
    fun update(searchHistory: SearchHistory)

    @Delete
    fun delete(searchHistory:SearchHistory)
}
