package uz.click.evo.data.remote.response.myhomeV2

import uz.myid.android.sdk.zaa

/**
 * label is always present, while name and value may be null.
 */
data class MyHomeAccountDetailsResponse(
    @field:zaa(name = "label")
    val label: String,
    @field:zaa(name = "name")
    val name: String?,
    @field:zaa(name = "value")
    val value: String?
)
