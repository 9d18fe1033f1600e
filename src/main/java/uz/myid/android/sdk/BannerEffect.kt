package uz.myid.android.sdk

/** Analytics events of the main page's suspicious-apps badge. */
sealed interface BannerEffect : AnalyticsEvent {
    data object Dismissed : BannerEffect {
        override val eventName: String get() = "suspicious_apps_badge_click"
    }
}
