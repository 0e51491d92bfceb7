/*
 * Fixed city list that CityDialog indexes by row position.
 */
package app.home.ui

object CityData {
    val cities = listOf(
        AMapCity("成都市", "028"),
        AMapCity("深圳市", "0755")
    )
}
