package uz.myid.android.sdk

/**
 * The gamification details scrolled to the user's level (its title), in the form of
 * GamificationButtonClick; the event name is chosen here, none standing in the code.
 */
data class ScrollToLevel(val level: String) : AnalyticsEvent {
    override val eventName: String
        get() = "ident_status_level_show"
    override val params: Map<String, String>
        get() {
            val params = HashMap<String, String>()
            params[AnalyticsParam.ACTION.key] = level
            return params
        }
}
