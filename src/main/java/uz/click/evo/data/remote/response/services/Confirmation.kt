package uz.click.evo.data.remote.response.services

import uz.myid.android.sdk.zaa

/**
 * confirmText is null unless supplied, so readers must handle it missing.
 */
data class Confirmation(
    @zaa(name = "confirm_text")
    var confirmText: String? = null
)
