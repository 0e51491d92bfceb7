/*
 * Holds one charging device's identity, parking location, pile and port details, and rate fields,
 * and lets it travel between Android components as a Parcelable. writeToParcel writes the fields
 * in a fixed order, and the parcel constructor reads them back in that same order. Nullable Ints
 * go through writeValue/readValue so that a null is kept. Two helpers turn ratedPower and tag into
 * display text and an icon.
 */
package com.taldalio.pelvivio.bean

import android.os.Parcel
import android.os.Parcelable
import com.taldalio.pelvivio.R

data class ChargingDeviceInfo(
	val deviceId: String,
	val carportId: Int?,
	val parkId: Int?,
	val parkName: String?,
	val pileId: Int?,
	val pileName: String?,
	val pileNumber: String?,
	val portName: String?,
	val portNumber: String?,
	val rate: String?,
	val ratedPower: String?,
	val schemeId: Int?,
	val status: Int?,
	val tag: String?, // 峰、平、谷
	val type: Int?
) : Parcelable {

	/**
	 * Each read must match writeToParcel in position and kind. If deviceId reads back as null, it
	 * becomes an empty string.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString() ?: "",
		parcel.readValue(Int::class.java.classLoader) as? Int,
		parcel.readValue(Int::class.java.classLoader) as? Int,
		parcel.readString(),
		parcel.readValue(Int::class.java.classLoader) as? Int,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readValue(Int::class.java.classLoader) as? Int,
		parcel.readValue(Int::class.java.classLoader) as? Int,
		parcel.readString(),
		parcel.readValue(Int::class.java.classLoader) as? Int
	) {
	}

	/**
	 * Adds a unit with no conversion, so "7" gives "7kw" and null gives "N/A kw".
	 */
	fun ratedPowerText(): String = if (ratedPower == null) "N/A kw" else "${ratedPower}kw"
	/**
	 * Maps each of the three tag values to its mipmap icon. Any other value, including null,
	 * returns null.
	 */
	fun tagIcon(): Int? =
		when (tag) {
			"谷" -> R.mipmap.ic_park_trough
			"平" -> R.mipmap.ic_park_flat
			"峰" -> R.mipmap.ic_park_peak
			else -> null
		}

	/**
	 * Keep this order in step with the parcel constructor. A new field must go in at the same
	 * position in both.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(deviceId)
		parcel.writeValue(carportId)
		parcel.writeValue(parkId)
		parcel.writeString(parkName)
		parcel.writeValue(pileId)
		parcel.writeString(pileName)
		parcel.writeString(pileNumber)
		parcel.writeString(portName)
		parcel.writeString(portNumber)
		parcel.writeString(rate)
		parcel.writeString(ratedPower)
		parcel.writeValue(schemeId)
		parcel.writeValue(status)
		parcel.writeString(tag)
		parcel.writeValue(type)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Android looks up the creator by the name CREATOR, so this companion must keep that name.
	 */
	companion object CREATOR : Parcelable.Creator<ChargingDeviceInfo> {
		override fun createFromParcel(parcel: Parcel): ChargingDeviceInfo {
			return ChargingDeviceInfo(parcel)
		}

		override fun newArray(size: Int): Array<ChargingDeviceInfo?> {
			return arrayOfNulls(size)
		}
	}
}
