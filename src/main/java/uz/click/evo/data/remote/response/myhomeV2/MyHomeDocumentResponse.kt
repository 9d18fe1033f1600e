package uz.click.evo.data.remote.response.myhomeV2

import uz.myid.android.sdk.zaa

/**
 * The response has only one field, a non-null link string.
 */
data class MyHomeDocumentResponse(
    @zaa(name = "link")
    val link: String
)
