package uz.click.evo.data.remote.response.services

import uz.myid.android.sdk.zaa

/**
 * Unlike CommunalServiceResponse.cardTypes, this list is non-null and has no default.
 */
data class ServiceCardTypeResponse(
    @zaa(name ="card_types")
    var cardTypes: List<String>
)
