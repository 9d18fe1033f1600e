package uz.click.evo.data.remote.response.report

import uz.myid.android.sdk.zaa

/**
 * Every field defaults to null; holdAmount stays a String, not a number.
 */
data class Parameters(
    @zaa(name = "phoneNumber") val phoneNumber: String? = null,
    @zaa(name = "recipient") val recipient: String? = null,
    @zaa(name = "holdAmount") val holdAmount: String? = null
)
