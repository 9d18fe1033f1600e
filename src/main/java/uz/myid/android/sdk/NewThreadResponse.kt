package uz.myid.android.sdk

// This represent the response when a new thread is created
internal data class NewThreadResponse(
    @field:t3d(name = "id") override val threadId: String
) : ThreadIdHolder
