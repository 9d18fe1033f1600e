package events

/** What a main page widget asks its page to show (CashbackWidgetFragment's postEvent); it stands nowhere. */
sealed class UiEvent {
    data class Message(val text: String) : UiEvent()
}
