package uz.click.evo.screens.gamification

/** What GamificationDetailsViewModel asks the screen to do: open a level's link. */
sealed interface GamificationEvent {
    data class OpenLink(val link: String) : GamificationEvent
}
