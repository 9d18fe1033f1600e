package uz.myid.android.sdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BnplPlans(
    @field:t3d(name = "plans") val bnplPlans: List<BnplPlan>,
    @field:t3d(name = "default_plan") val defaultPlan: String
) : Parcelable
