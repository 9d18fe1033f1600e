package uz.click.evo.data.remote.response.myhomeV2

import uz.myid.android.sdk.zaa

/**
 * logo is the only nullable property; isAlreadyAdded uses the name is_already_added.
 */
data class AvailableServiceResponse(
    @field:zaa(name = "account")
    val account: String,
    @field:zaa(name = "is_already_added")
    val isAlreadyAdded: Boolean,
    @field:zaa(name = "logo")
    val logo: String?,
    @field:zaa(name = "service_id")
    val serviceId: Int,
    @field:zaa(name = "title")
    val title: String
)
