package uz.myid.android.sdk

/** Sent each time the delete-account reasons screen starts (the Kotlin form of the decompiled .java beside it). */
data object DeleteAccountReasonViewEvent : AnalyticsEvent {
    override val eventName: String get() = "delete_account_reason_view"
}
