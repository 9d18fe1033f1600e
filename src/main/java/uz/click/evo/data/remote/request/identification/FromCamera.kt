package uz.click.evo.data.remote.request.identification

import uz.myid.android.sdk.zaa

/**
 * The default on front lets IdentificationRequest build FromCamera() with no arguments.
 */
data class FromCamera(
    @zaa(name = "front")
    val front: String = ""
)
