/*
 * Mutable holder of permissions with integer settings for payment, removable and clickPass, a list
 * of transfer strings, and boolean switches, of which only availableBalance defaults to true.
 */
package uz.myid.android.sdk

data class Permission(
    var payment:Int = 0,
    var removable:Int = 0,
    var clickPass:Int = 0,
    var transfer:ArrayList<String> = arrayListOf(),
    var blockable:Boolean = false,
    var copyNumber:Boolean = false,
    var activation:Boolean = false,
    var history:Boolean = false,
    var setAsDefault:Boolean = false,
    var availableBalance:Boolean = true,
    var tokenization:Boolean = false,
)
