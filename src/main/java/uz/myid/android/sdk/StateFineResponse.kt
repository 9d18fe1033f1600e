/*
 * Parsed reply with a Boolean state and an Int status code.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class StateFineResponse(

    @field:Json(name = "state")
    val state: Boolean,

    @field:Json(name = "status")
    val status: Int
)
