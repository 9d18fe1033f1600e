package uz.click.evo.data.remote.response.ai.rest

import uz.myid.android.sdk.zaa

/**
 * The list under the threads key, which may be empty.
 */
data class ThreadsResponse(
    @zaa(name = "threads") val threads: List<ThreadDto>
)
