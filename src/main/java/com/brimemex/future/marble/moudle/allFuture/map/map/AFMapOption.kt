/*
 * Holds two map display options, 3D support and the starting zoom, and writes them to and reads
 * them from a Parcel.
 */
package com.brimemex.future.marble.moudle.allFuture.map.map

import android.os.Parcel
import android.os.Parcelable

class AFMapOption() : Parcelable {
    var support3D = true
    var defaultZoom: Double = 3.0

    /**
     * Reads the fields in the order writeToParcel writes them; support3D travels as an int, so any
     * nonzero value reads back as true.
     */
    constructor(parcel: Parcel) : this() {
        support3D = parcel.readInt() != 0
        defaultZoom = parcel.readDouble()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (support3D) 1 else 0)
        dest.writeDouble(defaultZoom)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AFMapOption> {
        override fun createFromParcel(parcel: Parcel): AFMapOption {
            return AFMapOption(parcel)
        }

        override fun newArray(size: Int): Array<AFMapOption?> {
            return arrayOfNulls(size)
        }
    }

}
