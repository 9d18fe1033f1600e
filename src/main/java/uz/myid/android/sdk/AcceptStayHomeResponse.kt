/*
 * Moshi-mapped response holding a single integer status, which defaults to 2.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class AcceptStayHomeResponse(
    @field:Json(name = "status")
    var status: Int = 2
)
