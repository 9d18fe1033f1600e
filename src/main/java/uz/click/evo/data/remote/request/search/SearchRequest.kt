package uz.click.evo.data.remote.request.search

import uz.click.evo.data.remote.request.indoor.Location
import uz.myid.android.sdk.zaa

/**
 * Every field except apiVersion is nullable and defaults to null; apiVersion is 1 unless given.
 */
data class SearchRequest(
    @zaa(name = "search") var search: String? = null,
    @zaa(name = "location") val location: Location? = null,
    @zaa(name = "api_version") var apiVersion: Int = 1,
    @zaa(name = "services") var services: List<Long>? = null,
    @zaa(name = "menu_services") var menuServices: List<String>? = null,
    @zaa(name = "source") var source: String? = null,
    @zaa(name = "language") var language: String? = null
)
