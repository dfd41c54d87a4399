/*
 * Parcelable settings for facial recognition: an on/off flag, a minimum score, an attempt limit, a
 * timeout and a match-levels string, all defaulting to off, zero or empty.
 */
package io.talbevo.sdk.core.specifications

import android.os.Parcel
import android.os.Parcelable

class FacialRecognitionSpecification(
    var enabled: Boolean = false,
    var minScore: Int = 0,
    var maxAttempts: Int = 0,
    var timeout: Int = 0,
    var matchLevels: String = "",
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if(enabled) 1 else 0)
        out.writeInt(minScore)
        out.writeInt(maxAttempts)
        out.writeInt(timeout)
        out.writeString(matchLevels)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<FacialRecognitionSpecification> {
            // Fields are read in the exact order writeToParcel wrote them; reordering either side
            // shifts every later value, e.g. minScore would land in maxAttempts.
            override fun createFromParcel(parcel: Parcel) = FacialRecognitionSpecification(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
            )
            override fun newArray(size: Int) = arrayOfNulls<FacialRecognitionSpecification>(size)
        }

    }
}
