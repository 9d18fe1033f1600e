package uz.click.evo.data.remote.request.transfer

import uz.myid.android.sdk.zaa

/**
 * Wraps a single text value; the no-argument form carries an empty string.
 */
data class DecryptCardRequest(
    @zaa(name = "text")
    val text: String = ""
)
