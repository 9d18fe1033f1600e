/*
 * Maps a card's permission flags from JSON; Moshi binds each property by its snake_case key.
 */
package uz.click.evo.data.remote.response.cards

import com.squareup.moshi.Json

/**
 * Payment, removable and clickpass are integer flags while the others are booleans; only balance
 * defaults to true, and balance and tokenization alone may be null.
 */
data class Permission(
    @Json(name = "payment")
    var payment : Int = 0,
    @Json(name = "removable")
    var removable : Int = 0,
    @Json(name = "clickpass")
    var clickPass : Int = 0,
    @Json(name = "transfer")
    var transfer : List<String> = emptyList(),
    @Json(name = "blockable")
    var blockable : Boolean = false,
    @Json(name = "copy_number")
    var copyNumber : Boolean = false,
    @Json(name = "activation")
    var activation : Boolean = false,
    @Json(name = "history")
    var history : Boolean = false,
    @Json(name = "set_as_default")
    var setAsDefault : Boolean = false,
    @Json(name = "balance")
    var balance: Boolean? = true,
    @Json(name = "tokenization")
    var tokenization : Boolean? = false,
)
