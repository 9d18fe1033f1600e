package uz.click.evo.data.remote.response.menu

import uz.myid.android.sdk.zaa

/**
 * suppressed is nullable, so a missing value is not the same as false.
 */
data class MenuDisclaimerResponse(
    @zaa(name = "suppressed")
    val suppressed: Boolean?,
)
