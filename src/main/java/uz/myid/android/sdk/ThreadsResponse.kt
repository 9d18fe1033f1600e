package uz.myid.android.sdk

data class ThreadsResponse(
    @field:JsonName(name = "threads")
    val threads: List<ThreadDto>
)
