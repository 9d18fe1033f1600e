/*
 * Holds an activity's result code and its optional returned Intent as a Parcelable value.
 * writeToParcel writes the code, then a 1 or 0 flag for whether data is present, then the Intent's
 * own parcel data. The secondary constructor reads those same pieces back in the same order, and
 * CREATOR sends unparcelling through it.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the result of an activity.
 *
 * @property resultCode [android.app.Activity.RESULT_OK] or [android.app.Activity.RESULT_CANCELED].
 * The actual result code of the activity can be any integer, however.
 * @property data The [Intent] returned by the activity
 */
class ActivityResult(
    val resultCode: Int,
    val data: Intent?
) : Parcelable {
    /**
     * The reads must mirror writeToParcel. A 0 flag gives null data and reads nothing more, so a
     * parcel written with data absent stays aligned.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt().takeIf { it != 0 }?.let { Intent.CREATOR.createFromParcel(parcel) }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resultCode)
        parcel.writeInt(if (data != null) 1 else 0)
        data?.writeToParcel(parcel, flags)
    }

    override fun toString(): String {
        return "ActivityResult{resultCode=${resultCodeToString(resultCode)}, data=$data}"
    }

    companion object {
        /**
         * Codes other than the two standard ones are shown as their plain number, so 5 prints as
         * "5".
         */
        fun resultCodeToString(resultCode: Int): String {
            return when (resultCode) {
                Activity.RESULT_OK -> "RESULT_OK"
                Activity.RESULT_CANCELED -> "RESULT_CANCELED"
                else -> resultCode.toString()
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivityResult> {
            override fun createFromParcel(parcel: Parcel): ActivityResult {
                return ActivityResult(parcel)
            }

            override fun newArray(size: Int): Array<ActivityResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
