package uz.click.evo.data.remote.response.bnpl

import uz.myid.android.sdk.zaa

/**
 * The list is filled from the "data" key, not from a key named list.
 */
data class BnplPartnersListResponse(
    @zaa(name = "data")
    val list: List<String>
)
