/*
 * Mutable text and icon pair, both defaulting to empty strings.
 */
package uz.click.evo.data.local.dto.settings

data class UserPrivilegeDto(
    var text: String = "",
    var icon: String = ""
)
