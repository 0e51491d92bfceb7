/*
 * Java-callable checks that both indoor map ids are present and that both coordinates parse as
 * doubles.
 */
@file:JvmName("ParkinglotSearchPoiKt")

package com.taldalio.pelvivio.bean

fun ParkinglotSearchPoi.getHasIndoorMapData(): Boolean =
    buildToken != null && buildingId != null

fun ParkinglotSearchPoi.getLatLngValid(): Boolean =
    latitude?.toDoubleOrNull() != null && longitude?.toDoubleOrNull() != null
