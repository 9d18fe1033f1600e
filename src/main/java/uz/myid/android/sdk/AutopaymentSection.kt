/*
 * Holds the data for one autopayment section: its title, badge and add link, flags for the error
 * and empty states, text for the empty state, and two optional links that default to null.
 */
package uz.myid.android.sdk

data class AutopaymentSection(
    val title: String?,
    val badge: String?,
    val addDeeplink: String?,
    val isError: Boolean,
    val isEmpty: Boolean,
    val emptyTitle: String?,
    val emptySubtitle: String?,
    val subscribeDeeplink: String? = null,
    val notificationSettingsDeeplink: String? = null
) {
    /**
     * The text names the type SmpAutopaymentSectionDto, not AutopaymentSection, so logs show that
     * name with every field.
     */
    override fun toString(): String =
        "SmpAutopaymentSectionDto(title=$title, badge=$badge, addDeeplink=$addDeeplink, isError=$isError, isEmpty=$isEmpty, emptyTitle=$emptyTitle, emptySubtitle=$emptySubtitle, subscribeDeeplink=$subscribeDeeplink, notificationSettingsDeeplink=$notificationSettingsDeeplink)"
}
