package uz.click.evo.data.remote.request.myhomepayment

import uz.myid.android.sdk.zaa

/**
 * Omitted arguments give id 0, api_version 1 and myhome_id 1.
 */
data class GetMyHomeDataRequest(
    @zaa(name = "id") var id: Long = 0,
    @zaa(name = "api_version") var apiVersion: Int = 1,
    @zaa(name = "myhome_id") var myHomeId: Long = 1,
)
