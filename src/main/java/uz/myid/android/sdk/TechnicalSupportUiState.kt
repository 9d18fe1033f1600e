package uz.myid.android.sdk

/**
 * State of the technical support screen: a premium user gets the premium entry in place of the
 * Telegram one; the fraud entry shows only when [canReportFraud] is on.
 */
data class TechnicalSupportUiState(
    val isPremium: Boolean = false,
    val canReportFraud: Boolean = false,
)
