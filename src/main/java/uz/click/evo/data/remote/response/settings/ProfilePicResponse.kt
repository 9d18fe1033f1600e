package uz.click.evo.data.remote.response.settings

import uz.myid.android.sdk.zaa

/**
 * The URL defaults to an empty string, never null; check emptiness, not nullness.
 */
data class ProfilePicResponse(
    @zaa(name = "image_url") var profilePicUrl: String = "",
)
