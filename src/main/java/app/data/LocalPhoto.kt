/*
 * Maps a local file path to a remote url, one path per url.
 */
package app.data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 本地图片
 */
@Entity(
    indices = [Index(value = ["url"], unique = true)]
)
data class LocalPhoto(
    @PrimaryKey
    var path:String,
    var url:String
)
