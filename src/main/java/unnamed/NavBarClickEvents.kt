package unnamed

import uz.myid.android.sdk.AnalyticsEvent

// The bottom bar's tabs of the navigator screen; these three event names are chosen here after the
// two that stand in the code (NavBarTransferClickEvent, NavBarServicesClickEvent).

data object NavBarMainClickEvent : AnalyticsEvent {
    override val eventName: String get() = "navbar_main_click"
}

data object NavBarPaymentClickEvent : AnalyticsEvent {
    override val eventName: String get() = "navbar_payment_click"
}

data object NavBarReportsClickEvent : AnalyticsEvent {
    override val eventName: String get() = "navbar_reports_click"
}
