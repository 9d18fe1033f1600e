package uz.myid.android.sdk

/**
 * One-off events of the favourite mini apps widget (FavoritesViewModel) to its collector
 * (MiniAppEventCollector), written from their use; the welcome's MiniAppEvent
 * (MiniAppWelcomeState.kt) is another class of that name.
 */
sealed interface MiniAppWidgetEvent {
    /** Open the mini app by its deep link. */
    data class ErrorEvent(val value: String) : MiniAppWidgetEvent

    /** The mini app is not opened from the widget (the guest's: the registration prompt). */
    data object Navigate : MiniAppWidgetEvent

    data class MessageEvent(val message: String) : MiniAppWidgetEvent

    data object LoadingEvent : MiniAppWidgetEvent
}
