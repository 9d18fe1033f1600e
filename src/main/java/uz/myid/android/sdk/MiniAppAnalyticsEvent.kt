/*
 * Analytics events of the mini-apps search; each one supplies a fixed event name and, where it
 * carries data, a parameter map built from its fields.
 */
package uz.myid.android.sdk

/** The mini-apps search's analytics events ([MenuV2ViewModel]); the names are chosen (see README). */
sealed interface MiniAppAnalyticsEvent : AnalyticsEvent {

    /**
     * By default an event has no parameters, so ScreenOpened sends only its name; the other events
     * override this.
     */
    override val params: Map<String, Any?>? get() = null

    data object ScreenOpened : MiniAppAnalyticsEvent {
        override val eventName: String get() = "mini_apps_search_view"
    }

    data class MiniAppOpened(val title: String, val miniAppId: String) : MiniAppAnalyticsEvent {
        override val eventName: String get() = "mini_app_open"
        /**
         * The getter builds a new map on every read.
         */
        override val params: Map<String, Any?> get() = hashMapOf("title" to title, "miniapp_id" to miniAppId)
    }

    data class MiniAppSelected(val title: String) : MiniAppAnalyticsEvent {
        override val eventName: String get() = "mini_apps_search_select"
        override val params: Map<String, Any?> get() = hashMapOf("title" to title)
    }

    data class MiniAppSearched(val isFilled: Boolean, val query: String, val title: String) : MiniAppAnalyticsEvent {
        override val eventName: String get() = "mini_apps_search_input"
        /**
         * The flag is sent as a number: true gives 1 and false gives 0.
         */
        override val params: Map<String, Any?> get() = hashMapOf(
            "is_filled" to if (isFilled) 1 else 0,
            "input_value" to query,
            "title" to title
        )
    }
}
