/*
 * Maps a privilege response into progress details, turning a null privilege list or null action
 * fields into empty defaults.
 */
@file:JvmName("UserProgressDetailsDtoKt")

package uz.click.evo.data.local.dto.settings

import uz.click.evo.data.remote.response.settings.UserProgressPrivilegeResponse

fun UserProgressPrivilegeResponse.toDto(): UserProgressDetailsDto {
    val level = this.level
    val description = this.description
    val title = this.title
    val privileges = this.privileges?.map { UserPrivilegeDto(it.text,it.icon) } ?: emptyList()
    // isCurrentLevel is not passed, so it stays false; deepLink is set by named argument.
    val userActionDto = UserActionDto(action?.text?:"",action?.isEnabled?:false,deepLink = action?.deeplink?:"")
    return UserProgressDetailsDto(level, description, title, privileges, userActionDto)
}
