package uz.myid.android.sdk

/**
 * The navigator menu's user-level row was tapped (MenuFragment), with the level the user aims at.
 * Event and parameter names chosen here: none stands in the code.
 */
data class LevelClick(val targetLevel: Int) : AnalyticsEvent {
    override val eventName: String get() = "main_sidebar_level_click"
    override val params: Map<String, Any> get() = hashMapOf("target_level" to targetLevel)
}
