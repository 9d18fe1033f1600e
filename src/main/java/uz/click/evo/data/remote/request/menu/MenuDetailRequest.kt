package uz.click.evo.data.remote.request.menu

import uz.myid.android.sdk.zaa

/**
 * Only a single id is carried, under the annotation name miniapp_id.
 */
data class MenuDetailRequest(@zaa(name = "miniapp_id") val id: String)
