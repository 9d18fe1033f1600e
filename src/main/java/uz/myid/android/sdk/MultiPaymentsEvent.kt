package uz.myid.android.sdk

/** What the multi payments screen hands on: the edited services, as JSON, for the confirmation. */
sealed interface MultiPaymentsEvent {
    data class MultiPaymentsResult(val servicesJson: String) : MultiPaymentsEvent
}
