/*
 * Immutable value holding current and target level, a title and language.
 */
package uz.click.evo.data.local.dto.settings

data class UserLevelInfoDto(
    val currentLevel: Int,
    val targetLevel: Int,
    val title: String,
    val lang: String
)
