package uz.click.evo.data.remote.response.cards

import uz.myid.android.sdk.te3
import uz.myid.android.sdk.zaa

/**
 * payment, removable and clickPass are Ints, not Booleans. balance is the only flag defaulting to
 * true, and only balance and tokenization may be null.
 */
data class Permission(
    @zaa(name = "payment")
    var payment : Int = 0,
    @zaa(name = "removable")
    var removable : Int = 0,
    @zaa(name = "clickpass")
    var clickPass : Int = 0,
    @zaa(name = "transfer")
    var transfer : List<String> = te3.n(),
    @zaa(name = "blockable")
    var blockable : Boolean = false,
    @zaa(name = "copy_number")
    var copyNumber : Boolean = false,
    @zaa(name = "activation")
    var activation : Boolean = false,
    @zaa(name = "history")
    var history : Boolean = false,
    @zaa(name = "set_as_default")
    var setAsDefault : Boolean = false,
    @zaa(name = "balance")
    var balance: Boolean? = true,
    @zaa(name = "tokenization")
    var tokenization : Boolean? = false,
)
