/*
 * Holds the list of plans and the default plan string, parcelling the list as a count followed by
 * each plan's own parcel form, then the default plan.
 */
package uz.click.evo.data.remote.response.bnpl

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class BnplPlans(

    @field:Json(name = "plans")
    val bnplPlans: List<BnplPlan>,

    @field:Json(name = "default_plan")
    val defaultPlan: String

): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(bnplPlans.size)
        for (plan in bnplPlans) {
            plan.writeToParcel(dest, flags)
        }
        dest.writeString(defaultPlan)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BnplPlans> {
        override fun createFromParcel(parcel: Parcel): BnplPlans {
            return BnplPlans(
                List(parcel.readInt()) { BnplPlan.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BnplPlans?> {
            return arrayOfNulls(size)
        }
    }
}
