/*
 * Holds a user's level with its texts, privileges and action, and turns the level into a
 * percentage.
 */
package uz.myid.android.sdk

class UserLevel(
    var level: Int = 1,
    var description: String = "",
    var title: String = "",
    var privileges: List<PrivilegeItemDto> = emptyList(),
    var action: UserActionDto = UserActionDto(),
) {
    fun levelPercent(maxLevel: Int): Int {
        // Integer division truncates, so level 2 of 3 gives 66. A maxLevel of zero yields 0.
        return if (maxLevel != 0) {
            level * 100 / maxLevel
        } else 0
    }
}
