/*
 * Describes one autopayment section: title, badge, deeplinks, error and empty flags, and the texts
 * shown when it is empty.
 */
package uz.click.evo.data.local.entity.smp

data class SmpAutopaymentSectionEntity(
    val id: Int = SINGLE_ROW_ID,
    val title: String?,
    val badge: String?,
    val addDeeplink: String?,
    val isError: Boolean,
    val isEmpty: Boolean,
    val emptyTitle: String?,
    val emptySubtitle: String?,
    val subscribeDeeplink: String?,
    val notificationSettingsDeeplink: String?
) {
    companion object {
        /**
         * Every instance built without an explicit id gets id 0.
         */
        const val SINGLE_ROW_ID = 0
    }
}
