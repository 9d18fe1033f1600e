/*
 * Moshi-mapped cashback metadata: a nullable percent read from "percent", default 0.0.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class CashBackMeta(
    @field:Json(name = "percent") var percent: Double? = 0.0
)
