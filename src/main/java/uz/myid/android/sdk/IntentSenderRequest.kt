/*
 * Parcelable holder of an IntentSender, an optional Intent and a pair of flag ints, so the request
 * can cross process or bundle boundaries. writeToParcel and the Parcel constructor must keep the
 * same field order: sender, intent, mask, then values. CREATOR is the hook Android uses to rebuild
 * instances from that Parcel. Builder gathers the fields, defaulting both flag ints to 0 and the
 * intent to null. build() then maps them onto the primary constructor, whose parameter order
 * differs from setFlags.
 */
package uz.myid.android.sdk

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

class IntentSenderRequest(
    val intentSender: IntentSender,
    val intent: Intent?,
    val flagsMask: Int,
    val flagsValues: Int
) : Parcelable {

    /**
     * Reads mirror writeToParcel exactly; a null sender in the parcel makes the !! throw a
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(IntentSender::class.java.getClassLoader())!!,
        parcel.readParcelable(Intent::class.java.getClassLoader()),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun describeContents(): Int {
        // 0 means the parcel carries no file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(intentSender, flags)
        parcel.writeParcelable(intent, flags)
        parcel.writeInt(flagsMask)
        parcel.writeInt(flagsValues)
    }

    class Builder {
        private var mIntentSender: IntentSender? = null
        private var mIntent: Intent? = null
        private var mFlagsValues = 0
        private var mFlagsMask = 0

        /**
         * The only state a builder must have; both constructors set it, so it is never null at
         * build().
         */
        constructor(intentSender: IntentSender) {
            mIntentSender = intentSender
        }

        /**
         * Unwraps the PendingIntent to the IntentSender it exposes.
         */
        constructor(intentSender: PendingIntent) : this(intentSender.intentSender) {}

        /**
         * Set the additional intent sent with the request.
         */
        fun setIntent(intent: Intent): Builder {
            mIntent = intent
            return this
        }

        /**
         * Set the flag values and the flag mask of the request.
         *
         * @param flagsValues The flag values.
         * @param flagsMask The flag mask.
         */
        fun setFlags(flagsValues: Int, flagsMask: Int): Builder {
            mFlagsValues = flagsValues
            mFlagsMask = flagsMask
            return this
        }

        fun build(): IntentSenderRequest {
            // setFlags takes (values, mask) but the constructor takes (mask, values); the
            // arguments are reordered here to match.
            return IntentSenderRequest(mIntentSender!!, mIntent, mFlagsMask, mFlagsValues)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<IntentSenderRequest> =
            object : Parcelable.Creator<IntentSenderRequest> {
                override fun createFromParcel(parcel: Parcel): IntentSenderRequest {
                    return IntentSenderRequest(parcel)
                }

                override fun newArray(size: Int): Array<IntentSenderRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
