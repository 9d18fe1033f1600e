/*
 * Mutable action entry; defaults are empty strings and false flags.
 */
package uz.myid.android.sdk

data class UserActionDto(
    var text: String = "",
    var isEnabled: Boolean = false,
    var isCurrentLevel: Boolean = false,
    var deepLink: String = ""
)
