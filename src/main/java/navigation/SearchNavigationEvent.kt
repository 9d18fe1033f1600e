package navigation

/**
 * The older search screen's events (SearchActivity's onNavigationEvent), written from its calls: the
 * picked menu service, place or merchant (popular or not), and the field's focus.
 */
sealed class SearchNavigationEvent {
    data class NavigateToTransfer(val id: String) : SearchNavigationEvent()
    data class NavigateToIndoor(val name: String, val id: String) : SearchNavigationEvent()
    data class NavigateToSercice(val name: String, val id: String) : SearchNavigationEvent()
    data class NavigateToInService(val name: String, val id: String) : SearchNavigationEvent()
    object ScrollUpRecyclers : SearchNavigationEvent()
}
