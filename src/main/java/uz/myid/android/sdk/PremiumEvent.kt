package uz.myid.android.sdk

/**
 * Analytics events of the premium screen, sent through the activity's event router. The event
 * name is chosen here (the same name as AnalyticsEvent2.PREMIUM_SCREEN_VIEW).
 */
enum class PremiumEvent(override val eventName: String) : AnalyticsEvent {
    SCREEN_VIEW("premium_screen_view"),
}
