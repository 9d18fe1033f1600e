package uz.myid.android.sdk

/*
 * The assistant sheet's analytics events that SettingsViewModel2 logs and that stand nowhere,
 * written from its calls; the names are chosen in the way of the sheet's standing events
 * ("ai_menu_view", "ai_menu_full_click", "ai_menu_create_chat_click").
 */

/** The sheet expanded. */
object AiMenuExpandedClick : ChatAssistantEvent("ai_menu_expanded_click")

/** The sheet collapsed. */
object AiMenuCollapsedClick : ChatAssistantEvent("ai_menu_collapsed_click")

/** The sheet dismissed. */
object AiMenuDismissClick : ChatAssistantEvent("ai_menu_dismiss_click")

/** The sheet hidden (logged with the dismissal). */
object AiMenuHideClick : ChatAssistantEvent("ai_menu_hide_click")

/** The sheet's retry after a failure. */
object AiMenuRetryClick : ChatAssistantEvent("ai_menu_retry_click")

/** The sheet's volume switched, from [source]; the status goes as on/off. */
data class AiVolumeClick(val source: Source, val isEnabled: Boolean) : AnalyticsEvent {
    enum class Source(val value: String) {
        VOLUME("volume"),
    }

    override val eventName: String get() = "ai_volume_click"

    override val params: Map<String, Any?>
        get() = mapOf(AnalyticsParam.TYPE.key to source.value, AnalyticsParam.STATUS.key to if (isEnabled) "on" else "off")
}
