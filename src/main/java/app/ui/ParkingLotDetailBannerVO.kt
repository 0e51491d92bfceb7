/*
 * One banner item's data: an image URL that may be null.
 */
package app.ui

data class ParkingLotDetailBannerVO(
    val imageUrl: String?,
)
