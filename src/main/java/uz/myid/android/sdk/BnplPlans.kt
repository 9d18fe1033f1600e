/*
 * Parcelable Moshi model that pairs the parsed "plans" list with the "default_plan" string, so it
 * can be passed between Android components.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.response.bnpl.BnplPlan

import com.squareup.moshi.Json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BnplPlans(
    @field:Json(name = "plans") val bnplPlans: List<BnplPlan>,
    @field:Json(name = "default_plan") val defaultPlan: String
) : Parcelable
