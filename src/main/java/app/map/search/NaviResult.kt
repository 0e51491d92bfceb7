/*
 * Holds a navigation summary as a Parcelable value: start and end coordinates plus route length
 * and time. The parcel constructor reads fields in the same order that writeToParcel writes them:
 * start, end, length, time. equals and hashCode both use all four fields, so two results match
 * exactly when every field matches.
 */
package app.map.search

import android.os.Parcel
import android.os.Parcelable
import com.amap.api.maps.model.LatLng

class NaviResult(
    val start: LatLng,
    var end: LatLng,
    var length: Long,
    var time: Long
) : Parcelable {
    /**
     * The read order must mirror writeToParcel, or the fields would swap. A LatLng that reads back
     * as null becomes (0.0, 0.0).
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<LatLng>(LatLng::class.java.classLoader) ?: LatLng(0.0, 0.0),
        parcel.readParcelable<LatLng>(LatLng::class.java.classLoader) ?: LatLng(0.0, 0.0),
        parcel.readLong(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(start, flags)
        parcel.writeParcelable(end, flags)
        parcel.writeLong(length)
        parcel.writeLong(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<NaviResult> {
        override fun createFromParcel(parcel: Parcel): NaviResult {
            return NaviResult(parcel)
        }

        override fun newArray(size: Int): Array<NaviResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if(this===other)
            return true
        if (other !is NaviResult) {
            return false
    }
        if (start != other.start) {
            return false
        }
        if (end != other.end) {
            return false
        }
        if (length != other.length) {
            return false
        }
        if (time != other.time) {
            return false
        }
        return true
    }

    /**
     * Uses the usual 31-multiplier fold over the same four fields that equals compares, so equal
     * objects hash the same. For example, the result is ((h(start)·31 + h(end))·31 + h(length))·31
     * + h(time).
     */
    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + length.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }

    override fun toString(): String {
        return "NaviResult(start=$start, end=$end, length=$length, time=$time)"
    }

}
