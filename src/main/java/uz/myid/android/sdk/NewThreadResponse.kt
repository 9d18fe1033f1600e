package uz.myid.android.sdk

import com.squareup.moshi.Json

// This represent the response when a new thread is created
data class NewThreadResponse(
    @field:Json(name = "id") override val threadId: String
) : ThreadIdHolder
