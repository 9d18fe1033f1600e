package uz.click.evo.ui.navigator.menu

/**
 * One-off events of the navigator menu: sign-in needed, the documents screen, or a link to open.
 */
sealed interface MenuEvent {
    data object AuthRequired : MenuEvent

    data object OpenDocuments : MenuEvent

    data class OpenUrl(val url: String) : MenuEvent
}
