package uz.click.evo.data.remote.response.transfer

import uz.myid.android.sdk.t3d
import uz.myid.android.sdk.tvc

/**
 * Every field has a default, so it can be built with no arguments; only image is nullable.
 */
data class IssuerList(
    val id: Long = 0,
    @t3d(name = "image") val image: String? = "",
    @t3d(name = "items") val items: List<tvc> = emptyList(),
    @t3d(name = "title") val title: String = ""
)
