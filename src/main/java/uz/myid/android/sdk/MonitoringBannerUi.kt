/*
 * One banner variant: its image, deeplink and two analytics keys.
 */
package uz.myid.android.sdk

sealed interface MonitoringBannerUi {
    data class MonitoringBannerUiState(
        val image: String,
        val deeplink: String,
        val analyticVariable: String,
        val analyticVariableView: String,
    ) : MonitoringBannerUi
}
