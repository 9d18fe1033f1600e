package uz.myid.android.sdk

/** One-off events of the mini-apps search ([ServiceSearchViewModel]) to its screen's collector. */
sealed interface SearchEvent {
    /** The query was cleared: focus and keyboard go. */
    data object LoadingEvent : SearchEvent

    /** A mini app to open, by its deep link. */
    data class ItemSelectedEvent(val itemId: String) : SearchEvent

    /** The anti-fraud prompt (the search), the phone input (the guest's search). */
    data object ShowContentEvent : SearchEvent

    /** The identification prompt, with the mini app's title. */
    data class SearchEvent2Selected(val serviceId: String) : SearchEvent

    data object CancelEvent : SearchEvent
}
