package uz.myid.android.sdk

/** The buttons of the failed regular payment sheet (RegularPaymentIssueBottomSheet). */
sealed interface RegularPaymentIssueAction {
    data class OpenUrl(val url: String) : RegularPaymentIssueAction
    data class Autopayment(val autopaymentId: Long) : RegularPaymentIssueAction
}

/** What the main page does for a sheet button: open its link, or close the sheet. */
sealed interface ActionOutcome {
    data class Open(val deeplink: String) : ActionOutcome
    data class Dismiss(val autopaymentId: Long) : ActionOutcome
}

fun RegularPaymentIssueAction.toActionOutcome(): ActionOutcome = when (this) {
    is RegularPaymentIssueAction.OpenUrl -> ActionOutcome.Open(url)
    is RegularPaymentIssueAction.Autopayment -> ActionOutcome.Dismiss(autopaymentId)
}
