package uz.click.evo.data.remote.response.cardapplication

import uz.myid.android.sdk.zaa

/**
 * With no arguments, id is 0 and cardTypes is empty.
 */
data class ServiceCardApplication(
    @zaa(name = "id")
    var id: Long = 0L,
    @zaa(name = "card_types")
    var cardTypes: List<String> = emptyList(),
)
