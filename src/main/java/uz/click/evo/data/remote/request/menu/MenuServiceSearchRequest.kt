package uz.click.evo.data.remote.request.menu

import uz.myid.android.sdk.zaa

/**
 * searchKey is tied to the annotation name search; an empty key is not rejected here.
 */
data class MenuServiceSearchRequest(
    @zaa(name = "search") val searchKey: String
)
