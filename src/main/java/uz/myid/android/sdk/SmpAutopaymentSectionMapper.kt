/*
 * Converts an AutopaymentSection into a SmpAutopaymentSectionEntity by copying each field into the
 * parameter of the same name, with no defaults or reshaping.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.smp.SmpAutopaymentSectionEntity

public class SmpAutopaymentSectionMapper {
    /**
     * Declared as operator invoke, so an instance is called like a function, as in mapper(dto).
     */
    public operator fun invoke(dto: AutopaymentSection): SmpAutopaymentSectionEntity =
        SmpAutopaymentSectionEntity(
            title = dto.title,
            badge = dto.badge,
            addDeeplink = dto.addDeeplink,
            isError = dto.isError,
            isEmpty = dto.isEmpty,
            emptyTitle = dto.emptyTitle,
            emptySubtitle = dto.emptySubtitle,
            subscribeDeeplink = dto.subscribeDeeplink,
            notificationSettingsDeeplink = dto.notificationSettingsDeeplink,
        )
}
