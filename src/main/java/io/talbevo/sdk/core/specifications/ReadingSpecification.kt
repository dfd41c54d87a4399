/*
 * Parcelable switches for document reading that enable MRZ reading and chip reading, both off by
 * default.
 */
package io.talbevo.sdk.core.specifications

import android.os.Parcel
import android.os.Parcelable

class ReadingSpecification(
    var mrzEnabled: Boolean = false,
    var chipEnabled: Boolean = false
) : Parcelable {

    /**
     * Booleans travel as ints, 1 or 0; createFromParcel reads them back in this order, mrzEnabled
     * first, and treats any nonzero int as true.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if(mrzEnabled) 1 else 0)
        out.writeInt(if(chipEnabled) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReadingSpecification> {
            override fun createFromParcel(parcel: Parcel) = ReadingSpecification(
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
            override fun newArray(size: Int) = arrayOfNulls<ReadingSpecification>(size)
        }

    }
}
