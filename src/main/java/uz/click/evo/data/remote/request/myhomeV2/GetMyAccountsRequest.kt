package uz.click.evo.data.remote.request.myhomeV2

import uz.myid.android.sdk.zaa

/**
 * The property is id, but the annotation names it "myhome_id", not "home_id".
 */
data class GetMyAccountsRequest(
    @zaa(name = "myhome_id")
    val id: Long
)
