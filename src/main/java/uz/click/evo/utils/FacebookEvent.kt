/*
 * Holds constant event-name strings, under descriptive keys, for adding a card and changing the
 * theme.
 */
package uz.click.evo.utils

object FacebookEvent {

    const val ADD_CARD = "cardAdd"

    const val CHANGE_THEME_TO_SYSTEM = "ADD_CARD_EVENT_ANDROID"

    const val CHANGE_THEME_TO_LIGHT = "CHANGE_THEME_TO_LIGHT"

    const val CHANGE_THEME_TO_DARK = "ADD_CARD_EVENT_ANDROID"

    const val CAHNGE_FROM_LIGHT_TO_DARK = "Change from Light to Dark"
}
