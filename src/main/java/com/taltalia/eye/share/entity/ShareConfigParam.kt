/*
 * Holds the share settings for powers, periods and weekdays as strings, and makes them Parcelable
 * so they can travel in an Intent or Bundle. Values come from fixed defaults, a SubDevice, a User
 * or a Parcel.
 */
package com.taltalia.eye.share.entity

import android.os.Parcel
import android.os.Parcelable

import com.taltalia.eye.publico.entity.User
import com.taltalia.eye.publico.entity.subDevices.SubDevice

data class ShareConfigParam(
    var powers: String?,
    var periods: String?,
    var weekdays: String?
) : Parcelable {
    /**
     * Fixed defaults; the device and user constructors fall back to these same strings.
     */
    constructor() : this(
        "0,1,2,3,4,5,24,25,29",
        "00:00:00-23:59:59",
        "0,1,2,3,4,5,6"
    ) {
    }

    /**
     * Each field falls back on its own: a device with powers set but null periods keeps its powers
     * and gets the default period string, while a null device gets all three defaults.
     */
    constructor(device: SubDevice?) : this(
        device?.powers ?: "0,1,2,3,4,5,24,25,29",
        device?.periods ?: "00:00:00-23:59:59",
        device?.weekdays ?: "0,1,2,3,4,5,6"
    )

    constructor(user: User?) : this(
        user?.powers ?: "0,1,2,3,4,5,24,25,29",
        user?.periods ?: "00:00:00-23:59:59",
        user?.weekdays ?: "0,1,2,3,4,5,6"
    )

    /**
     * Reads in the same order writeToParcel writes (powers, periods, weekdays); changing one order
     * without the other shifts values between fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(powers)
        parcel.writeString(periods)
        parcel.writeString(weekdays)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds instances through the static CREATOR field, which naming the companion
     * CREATOR provides.
     */
    companion object CREATOR : Parcelable.Creator<ShareConfigParam> {
        override fun createFromParcel(parcel: Parcel): ShareConfigParam {
            return ShareConfigParam(parcel)
        }

        override fun newArray(size: Int): Array<ShareConfigParam?> {
            return arrayOfNulls(size)
        }
    }
}
