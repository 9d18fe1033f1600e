/*
 * Analytics event with a fixed event name whose params map holds only the given action under the
 * ACTION key.
 */
package uz.myid.android.sdk

data class AIMiniMainHotkeysClick(
    private val action: String
) : AnalyticsEvent {
    override val eventName: String get() = "ai_mini_main_hotkeys_click"

    override val params: Map<String, String> get() {
        val map = hashMapOf<String, String>()
        map[AnalyticsParam.ACTION.key] = action
        return map
    }
}
