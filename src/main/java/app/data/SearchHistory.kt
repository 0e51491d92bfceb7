/*
 * One search history row per poiId and userId, with the searched object kept as JSON text.
 */
package app.data

import androidx.room.Entity
import androidx.room.Index

@Entity(
    primaryKeys = ["poiId","userId"],
    indices = [Index(value = ["time"])]
)
data class SearchHistory(
    val poiId:String,
    val userId:String,
    var time:Long,
    val objectJson:String)
