/*
 * Parcelable charging data built either from a ChargingDeviceInfo plus a type parameter or from a
 * charging sequence alone; writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.taldalio.pelvivio.bean

import android.os.Parcel
import android.os.Parcelable

data class ChargingDTO(
    var chargingNo: String?,
    val chargingType: Int?,
    val chargingTypeParam: Int?,
    var gunNo: String?,  // 枪号
    var chargingSequence: String?
): Parcelable {

    /**
     * Reads fields in the exact order writeToParcel writes them; readValue keeps null Ints null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * A null info leaves chargingNo, chargingType and gunNo null; chargingSequence always starts
     * null.
     */
    constructor(info: ChargingDeviceInfo?, chargingTypeParam: Int) : this(
        info?.pileNumber,
        info?.type,
        chargingTypeParam,
        info?.portNumber,
        null
    )

    /**
     * Only chargingSequence is set; the other fields stay null.
     */
    constructor(chargingSequence: String) : this(null, null, null, null, chargingSequence)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chargingNo)
        parcel.writeValue(chargingType)
        parcel.writeValue(chargingTypeParam)
        parcel.writeString(gunNo)
        parcel.writeString(chargingSequence)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChargingDTO> {
        override fun createFromParcel(parcel: Parcel): ChargingDTO {
            return ChargingDTO(parcel)
        }

        override fun newArray(size: Int): Array<ChargingDTO?> {
            return arrayOfNulls(size)
        }
    }
}
