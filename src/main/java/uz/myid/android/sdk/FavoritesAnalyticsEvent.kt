package uz.myid.android.sdk

/**
 * The favourite mini apps widget's analytics events (FavoritesViewModel), written from its calls:
 * a mini app's tap (its title) and the widget's "see all"; the event names are chosen.
 */
sealed interface FavoritesAnalyticsEvent : AnalyticsEvent {

    data class ServiceClick(val action: String, val isReg: Boolean) : FavoritesAnalyticsEvent {
        override val eventName: String get() = "favorites_service_click"
        override val params: Map<String, Any> get() = hashMapOf(
            AnalyticsParam.IS_REG.key to if (isReg) 1 else 0,
            AnalyticsParam.ACTION.key to action
        )
    }

    data class Dismiss(val isReg: Boolean) : FavoritesAnalyticsEvent {
        override val eventName: String get() = "favorites_dismiss"
        override val params: Map<String, Any> get() = hashMapOf(
            AnalyticsParam.IS_REG.key to if (isReg) 1 else 0
        )
    }
}
