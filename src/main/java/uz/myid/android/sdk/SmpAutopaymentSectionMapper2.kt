/*
 * Turns a stored autopayment section entity into the AutopaymentSection model that the rest of the
 * code uses. The class keeps no state.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.smp.SmpAutopaymentSectionEntity

class SmpAutopaymentSectionMapper2 {
    /**
     * Copies every field one-to-one; nothing is defaulted or checked.
     */
    fun invoke(section: SmpAutopaymentSectionEntity): AutopaymentSection {
        // The isError and isEmpty flags and the empty texts are passed on unchanged. This mapper
        // does not choose what to show for an error or empty section.
        return AutopaymentSection(
            title = section.title,
            badge = section.badge,
            addDeeplink = section.addDeeplink,
            isError = section.isError,
            isEmpty = section.isEmpty,
            emptyTitle = section.emptyTitle,
            emptySubtitle = section.emptySubtitle,
            subscribeDeeplink = section.subscribeDeeplink,
            notificationSettingsDeeplink = section.notificationSettingsDeeplink
        )
    }
}
