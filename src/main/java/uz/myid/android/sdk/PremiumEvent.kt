package uz.myid.android.sdk

/**
 * Analytics events of the premium screens, sent through the activity's event router. The event
 * names are chosen here (SCREEN_VIEW as AnalyticsEvent2.PREMIUM_SCREEN_VIEW).
 */
enum class PremiumEvent(override val eventName: String) : AnalyticsEvent {
    SCREEN_VIEW("premium_screen_view"),
    TURN_OFF("premium_turn_off"),
}
