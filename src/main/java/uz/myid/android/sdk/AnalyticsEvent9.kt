package uz.myid.android.sdk

/**
 * What the pay sheet's service check ends in, for the page's pay request of the given id:
 * PayBridgeHandler answers the page with a success or a PERMISSION_DENIED error.
 */
sealed interface AnalyticsEvent9 {
    val id: String

    data class ValidationSucceeded(override val id: String) : AnalyticsEvent9

    data class ValidationFailed(override val id: String) : AnalyticsEvent9
}
