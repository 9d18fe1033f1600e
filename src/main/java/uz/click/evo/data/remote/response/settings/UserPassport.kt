package uz.click.evo.data.remote.response.settings

import uz.myid.android.sdk.zaa

/**
 * Every field is nullable and defaults to null; both dates are kept as unparsed strings.
 */
data class UserPassport(
    @zaa(name = "serie")
    var serie: String? = null,
    @zaa(name = "pinfl")
    var pinfl: String? = null,
    @zaa(name = "expiry_date")
    var expiryDate: String? = null,
    @zaa(name = "issued_date")
    var issuedDate: String? = null
)
