package uz.myid.android.sdk

/**
 * What the Click Pass screen is told to do (ClickPassViewModel.eventFlow), written from the view
 * model: a pushed Click Pass payment to show, close the screen, open the Click Pass page.
 */
sealed interface ClickPassAction {
    data class Event(val event: ClickPassEvent) : ClickPassAction

    data object Dismiss : ClickPassAction

    data class Open(val url: String) : ClickPassAction
}
