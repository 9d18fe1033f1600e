/*
 * Carries a single home id, which Moshi serializes under the key home_id.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class GetMyHomeAccessLink(@Json(name = "home_id") val homeId: Long){
}
