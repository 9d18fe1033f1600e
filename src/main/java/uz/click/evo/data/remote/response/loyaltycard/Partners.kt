package uz.click.evo.data.remote.response.loyaltycard

import uz.myid.android.sdk.zaa

/**
 * No field has a default or is nullable, so all four values must be supplied.
 */
data class Partners(
    @zaa(name = "id")
    val id: String,
    @zaa(name = "title")
    val title: String,
    @zaa(name = "logo")
    val logo: String,
    @zaa(name = "icon")
    val icon: String,
)
