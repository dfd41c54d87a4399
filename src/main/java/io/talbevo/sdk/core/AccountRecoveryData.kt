package io.talbevo.sdk.core

import android.os.Parcel
import android.os.Parcelable

import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification

/**
 * Field order in writeToParcel and createFromParcel must match exactly; the parcel carries no
 * field names.
 */
class AccountRecoveryData(
        var nonce: String, var sessionId: String, var rootedDeviceEnabled: Boolean,
        var secureWindowDisabled: Boolean, var facialRecognitionSpecification: FacialRecognitionSpecification,
        var enrollmentIdentifier: String
) : Parcelable {

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation
     * @return a bitmask indicating the set of special object types marshalled by the Parcelable.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     * @param out The Parcel in which the object should be written.
     * @param flags Additionals flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE]
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nonce)
        out.writeString(sessionId)
        // Booleans go as ints, 1 for true; reading treats any non-zero as true.
        out.writeInt(if (rootedDeviceEnabled) 1 else 0)
        out.writeInt(if (secureWindowDisabled) 1 else 0)
        // The specification is written inline with no null marker, so this field can never be null
        // here.
        facialRecognitionSpecification.writeToParcel(out, flags)
        out.writeString(enrollmentIdentifier)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountRecoveryData> = object : Parcelable.Creator<AccountRecoveryData> {
            override fun createFromParcel(inParcel: Parcel): AccountRecoveryData {
                return AccountRecoveryData(
                        inParcel.readString()!!,
                        inParcel.readString()!!, inParcel.readInt() != 0, inParcel.readInt() != 0,
                        FacialRecognitionSpecification.CREATOR.createFromParcel(inParcel),
                        inParcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AccountRecoveryData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
