/*
 * Parcelable holder for the enrollment settings that the builder places under the Intent's "data"
 * extra. writeToParcel and CREATOR.createFromParcel must use the same field order: a document
 * count and its documents, token, nonce, two booleans as ints, each optional specification behind
 * a 0/1 marker, then session and user identifiers. Reordering either side shifts every later read.
 */
package io.talbevo.sdk.core

import android.os.Parcel
import android.os.Parcelable

import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.core.specifications.BackgroundCheckSpecification
import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification

import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

class EnrollmentData(var documents: ArrayList<Document>, var authorizationToken: String,
                     var nonce: String, var rootedDeviceEnabled: Boolean, var secureWindowDisabled: Boolean,
                     var facialRecognitionSpecification: FacialRecognitionSpecification?,
                     var backgroundCheckSpecification: BackgroundCheckSpecification?,
                     var sessionId: String, var userIdentifier: String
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
        // A count comes first so the reader knows how many documents follow. For example, two
        // documents write the int 2 and then two records. An empty list writes only 0 and reads
        // back as an empty list.
        out.writeInt(documents.size)
        for (document in documents) {
            document.writeToParcel(out, flags)
        }
        out.writeString(authorizationToken)
        out.writeString(nonce)
        out.writeInt(if (rootedDeviceEnabled) 1 else 0)
        out.writeInt(if (secureWindowDisabled) 1 else 0)
        // A 0 means absent. A 1 is followed by the specification's own fields. The reader calls
        // createFromParcel only after seeing 1, so null survives the round trip.
        if (facialRecognitionSpecification == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val config = facialRecognitionSpecification
            config!!.writeToParcel(out, flags)
        }
        if (backgroundCheckSpecification == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val config = backgroundCheckSpecification
            config!!.writeToParcel(out, flags)
        }
        out.writeString(sessionId)
        out.writeString(userIdentifier)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnrollmentData> = object : Parcelable.Creator<EnrollmentData> {
            override fun createFromParcel(inParcel: Parcel): EnrollmentData {
                // Kotlin evaluates these arguments left to right, which matches the write order.
                // Each readString()!! throws if the parcel yields null for that field.
                return EnrollmentData(inParcel.run {
                    val size = readInt()
                    ArrayList<Document>(size).apply {
                        // Each document is rebuilt with the generated Parcelize creator for
                        // Document, which reads back what document.writeToParcel wrote.
                        repeat(size) { add(parcelableCreator<Document>().createFromParcel(inParcel)) }
                    }
                },
                        inParcel.readString()!!, inParcel.readString()!!, inParcel.readInt() != 0,
                        inParcel.readInt() != 0, if (inParcel.readInt() == 0) null else FacialRecognitionSpecification
                        .CREATOR.createFromParcel(inParcel), if (inParcel.readInt() == 0) null else BackgroundCheckSpecification.CREATOR
                        .createFromParcel(inParcel), inParcel.readString()!!, inParcel.readString()!!)
            }

            override fun newArray(size: Int): Array<EnrollmentData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
