package uz.myid.android.sdk

/** The help screen's one-shot events (HeldRequestOtpViewModel.uiState). */
sealed interface HelpEvent {
    /** A support row was tapped; [value] is its phone. */
    data class ItemSelected(val value: String) : HelpEvent
}
