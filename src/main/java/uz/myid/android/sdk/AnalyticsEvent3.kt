package uz.myid.android.sdk

/** Product-analytics events (AppEventAnalytics) that are not screen views. */
enum class AnalyticsEvent3(val eventName: String) {
    OpenSearchEvent("open_search"),
}
