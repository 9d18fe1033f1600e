package uz.click.evo.data.remote.response.auth

import uz.myid.android.sdk.zaa

/**
 * clientId defaults to null, not zero; gender and surname may be null or empty.
 */
data class User(
    @zaa(name = "gender")
    var gender: String? = "",

    @zaa(name = "language")
    var language: String = "",

    @zaa(name = "name")
    var name: String = "",

    @zaa(name = "status")
    var status: String = "",

    @zaa(name = "surname")
    var surname: String? = "",

    @zaa(name = "wallet_opened")
    var walletOpened: Boolean = false,

    @zaa(name = "client_id")
    var clientId: Long? = null,
)
