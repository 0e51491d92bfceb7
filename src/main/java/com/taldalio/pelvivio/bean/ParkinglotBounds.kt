/*
 * Nullable string bounds of a lat/lng box, where Gson fills the latitude fields from the JSON keys
 * maxLag and minLag.
 */
package com.taldalio.pelvivio.bean

import com.google.gson.annotations.SerializedName

data class ParkinglotBounds(
    @SerializedName("maxLag")
    val maxLat: String?,
    @SerializedName("minLag")
    val minLat: String?,
    val maxLng: String?,
    val minLng: String?,
)
