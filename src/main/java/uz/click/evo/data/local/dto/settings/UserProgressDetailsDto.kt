/*
 * Mutable level details whose helper reports the level as a percentage of a target.
 */
package uz.click.evo.data.local.dto.settings

class UserProgressDetailsDto(var level: Int = 1,
                             var description: String = "",
                             var title: String = "",
                             var privileges: List<UserPrivilegeDto> = emptyList(),
                             var action: UserActionDto=UserActionDto()) {
    fun levelPercent(targetLevel: Int): Int {
        // Integer math truncates, so level 1 of target 3 gives 33; a target of 0 returns 0.
        return if (targetLevel != 0) {
            (level * 100 / targetLevel)
        } else {
            0
        }
    }
}
