/*
 * Plain data holder pairing the current and target levels with a title and lang.
 */
package uz.myid.android.sdk

data class UserLevelInfoDto(
    val currentLevel: Int,
    val targetLevel: Int,
    val title: String,
    val lang: String
)
