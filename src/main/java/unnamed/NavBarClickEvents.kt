package unnamed

import uz.myid.android.sdk.AnalyticsEvent

// The bottom bar's tabs of the navigator screen; the event names are chosen here (none stands in
// the code).

data object NavBarMainClickEvent : AnalyticsEvent {
    override val eventName: String get() = "nav_bar_main_click"
}

data object NavBarPaymentClickEvent : AnalyticsEvent {
    override val eventName: String get() = "nav_bar_payment_click"
}

data object NavBarTransferClickEvent : AnalyticsEvent {
    override val eventName: String get() = "nav_bar_transfer_click"
}

data object NavBarServicesClickEvent : AnalyticsEvent {
    override val eventName: String get() = "nav_bar_services_click"
}

data object NavBarReportsClickEvent : AnalyticsEvent {
    override val eventName: String get() = "nav_bar_reports_click"
}
