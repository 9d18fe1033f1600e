package uz.click.evo.data.remote.request.service

import uz.myid.android.sdk.zaa

/**
 * Declared val, so the old session is fixed at construction; use copy() for variants.
 */
data class GuestWebSessionRequest(
    @zaa(name = "old_guest_web_session") val oldSession: String = ""
)
