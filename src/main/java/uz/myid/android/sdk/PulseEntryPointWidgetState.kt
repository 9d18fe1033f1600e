/*
 * Holds immutable display data for an entry-point widget; every field has a default, so an empty
 * instance can be built and adjusted with copy.
 */
package uz.myid.android.sdk

data class PulseEntryPointWidgetState(
    val state: Int = 0,
    val title: String = "",
    val subtitle: String = "",
    val isNew: Boolean = false,
    val hasObjects: Boolean = false,
    val deeplink: String = "",
    val summary: String = "",
    val eventsCount: Int = 0,
    val badgeStatus: Severity3 = Severity3.NORMAL,
    val hasAddDeeplinks: Boolean = false,
    val amount: String = "",
    val isRefreshing: Boolean = false,
) {
    /**
     * Any status other than NORMAL shows a badge.
     */
    fun hasBadge(): Boolean {
        return badgeStatus != Severity3.NORMAL
    }
}
