package uz.click.evo.data.remote.request.search

import uz.myid.android.sdk.zaa

/**
 * No defaults here, so keyword, type and isFound must always be supplied.
 */
data class TrackSearchKeywordRequest(
    @zaa(name = "keyword") var keyword: String,
    @zaa(name = "type") val type: Int,
    @zaa(name = "isFound") val isFound: Int
)
