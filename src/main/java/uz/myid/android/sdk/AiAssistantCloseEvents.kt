package uz.myid.android.sdk

/** The AI assistant sheet was closed in full-screen mode (the ai_main_* events). */
enum class FullScreenEvents(override val eventName: String) : AnalyticsEvent {
    CLOSE("ai_main_close")
}

/** The AI assistant sheet was closed as the small chat sheet (the ai_mini_main_* events). */
enum class ChatEvents(override val eventName: String) : AnalyticsEvent {
    CLOSE("ai_mini_main_close")
}
