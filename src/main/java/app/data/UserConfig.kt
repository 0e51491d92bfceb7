/*
 * Per-user settings in table config, keyed by userId, with a default city and city code.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "config")
data class UserConfig(@PrimaryKey
                      var userId:Long? = 0,
                      var city:String = "成都",
                      var cityCode:String = "028")
