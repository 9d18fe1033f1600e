package uz.myid.android.sdk

/** One-off events of the main page (MainPageViewModel.eventFlow) that its route turns into navigation. */
sealed interface ScreenEvent2 {
    data object ShowFraudDialog : ScreenEvent2
    data object OpenNotifications : ScreenEvent2
    data object ShowNavigationBarMenu : ScreenEvent2
    data class OpenSearchMain(val lat: Double?, val lng: Double?) : ScreenEvent2
    data class OpenDeeplink(val deeplink: String) : ScreenEvent2
    data object OpenInAppReviewDialog : ScreenEvent2
}
