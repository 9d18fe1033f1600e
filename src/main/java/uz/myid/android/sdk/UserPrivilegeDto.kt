/*
 * Holds a mutable text and icon pair, both defaulting to empty strings.
 */
package uz.myid.android.sdk

data class UserPrivilegeDto(
    var text: String = "",
    var icon: String = ""
)
