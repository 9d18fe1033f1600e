package uz.click.evo.data.remote.request.bnpl

import uz.myid.android.sdk.zaa

/**
 * Holds only the partner value, which has no default and must be supplied.
 */
data class GetAvailableAccountsListRequest(
    @zaa(name = "partner")
    val partner : String
)
