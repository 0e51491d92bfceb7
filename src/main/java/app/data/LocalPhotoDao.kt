/*
 * Looks up a stored photo by its path; an insert whose path or url already exists aborts with a
 * constraint error.
 */
package app.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LocalPhotoDao {

    @Query("SELECT * from LocalPhoto WHERE path = :path")
    fun findByPath(path:String):LocalPhoto?

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(localPhoto: LocalPhoto)
}
