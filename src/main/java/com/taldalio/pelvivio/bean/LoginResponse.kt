/*
 * Carries an access token and its expiry value, and can be passed between Android components
 * through a Parcel.
 */
package com.taldalio.pelvivio.bean

import android.os.Parcel
import android.os.Parcelable

data class LoginResponse(
    val access_token: String?,
    val expires_in: Long
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; changing either order alone corrupts
     * unparceled values.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readLong(),
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(access_token)
        dest.writeLong(expires_in)
    }

    /**
     * Must be named CREATOR so the Parcelable framework finds it when recreating instances.
     */
    companion object CREATOR : Parcelable.Creator<LoginResponse> {
        override fun createFromParcel(source: Parcel): LoginResponse = LoginResponse(source)
        override fun newArray(size: Int): Array<LoginResponse?> = arrayOfNulls(size)
    }
}
