/*
 * Closed set of dialog states: two payment dialogs carrying optional deeplinks, a hidden state and
 * several singleton or id-bearing dialogs, so a when over DialogState2 must cover each case.
 */
package uz.myid.android.sdk

sealed interface DialogState2
{
    // Every deeplink defaults to null, so callers pass only the ones they have.
    data class EditPaymentDialog(
        val addAutopaymentDeeplink: String? = null,
        val subscribeDeeplink: String? = null,
        val notificationSettingsDeeplink: String? = null,
        val editDeeplink: String? = null,
        val payDeeplink: String? = null
    ) : DialogState2

    // Both deeplinks must be passed explicitly, though either may be null.
    data class AddPaymentDialog(
        val addAutopaymentDeeplink: String?,
        val subscribeDeeplink: String?
    ) : DialogState2

    data object Hidden : DialogState2
    data object BetaDialog : DialogState2
    data class HideImportantDialog(val eventId: String) : DialogState2
    data object RecommendedPlacesOnboarding : DialogState2
    data object HideImportantOnboardingDialog : DialogState2
}
