/*
 * One find-car history row for each plateNum and userId pair, indexed by time.
 */
package app.data

import androidx.room.Entity
import androidx.room.Index

@Entity(
    primaryKeys = ["plateNum","userId"],
    indices = [Index(value = ["time"])]
)
data class FindCarHistory(
    val plateNum:String,
    val userId:String,
    var time:Long)
