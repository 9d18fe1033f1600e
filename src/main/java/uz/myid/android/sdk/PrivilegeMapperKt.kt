/*
 * Copies level, description and title as they are; only privileges and action need null handling.
 */
package uz.myid.android.sdk

/**
 * Extension function to convert LevelInfo to UserLevel (DTO)
 */
fun LevelInfo.toDto(): UserLevel {
    // Null privileges give an empty list, and a null action still gives a disabled UserActionDto
    // with empty text and deeplink.
    return UserLevel(
        level = level,
        description = description,
        title = title,
        privileges = privileges?.map { PrivilegeItemDto(it.text, it.icon) } ?: emptyList(),
        action = UserActionDto(
            text = action?.text ?: "",
            isEnabled = action?.isEnabled ?: false,
            deeplink = action?.deeplink ?: ""
        )
    )
}
