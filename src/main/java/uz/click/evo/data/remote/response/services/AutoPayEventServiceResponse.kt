package uz.click.evo.data.remote.response.services

import uz.myid.android.sdk.zaa

/**
 * cardTypes has no default, so every construction must supply it; apiVersion falls back to 1 while
 * version stays null.
 */
data class AutoPayEventServiceResponse(
    @zaa(name = "category_id")
    var categoryId: Int = 0,

    @zaa(name = "id")
    var id: Long = 0,

    @zaa(name = "image")
    var image: String = "",

    @zaa(name = "name")
    var name: String = "",

    @zaa(name = "priority")
    var priority: Int = 0,

    @zaa(name = "card_types")
    var cardTypes: List<String>,

    @zaa(name = "version")
    var version: Long? = null,

    @zaa(name = "api_version")
    var apiVersion: Int? = 1

)
