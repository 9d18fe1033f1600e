/*
 * Mutable action state; every field defaults to empty text or false.
 */
package uz.click.evo.data.local.dto.settings

data class UserActionDto(
    var text: String = "",
    var isEnabled: Boolean = false,
    var isCurrentLevel: Boolean = false,
    var deepLink: String = ""
)
