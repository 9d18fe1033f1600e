/*
 * Holds level progress and a title for display.
 */
package uz.myid.android.sdk

data class UserLevelUiState(
    val currentLevel: Int = 1,
    val targetLevel: Int = 1,
    val title: String = ""
) {
    /**
     * Integer division truncates, so level 2 of 3 gives 66, and a target of 0 gives 0.
     */
    val percent: Int = if (targetLevel == 0) 0 else (currentLevel * 100) / targetLevel
}
