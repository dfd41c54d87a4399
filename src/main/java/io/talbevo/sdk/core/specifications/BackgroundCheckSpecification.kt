/*
 * Parcelable settings for the background check step: whether it is enabled, which check type to
 * run, and whether retry is allowed.
 */
package io.talbevo.sdk.core.specifications

import android.os.Parcel
import android.os.Parcelable
import io.talbevo.sdk.core.domain.model.BackgroundCheckType

class BackgroundCheckSpecification(
    var enabled: Boolean = false,
    var backgroundCheckType: BackgroundCheckType = BackgroundCheckType.RDC,
    var retryEnabled: Boolean = false
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if(enabled) 1 else 0)
        // The enum is stored by name and restored with valueOf, so renaming a constant makes a
        // parcel written with the old name throw on read.
        out.writeString(backgroundCheckType.name)
        out.writeInt(if(retryEnabled) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<BackgroundCheckSpecification> {
            // Reads must follow writeToParcel's order of int, string, int; booleans come back true
            // for any nonzero int.
            override fun createFromParcel(parcel: Parcel) = BackgroundCheckSpecification(
                parcel.readInt() != 0,
                BackgroundCheckType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )
            override fun newArray(size: Int) = arrayOfNulls<BackgroundCheckSpecification>(size)
        }

    }
}
