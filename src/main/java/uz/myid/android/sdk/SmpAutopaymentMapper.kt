/*
 * Converts a stored autopayment entity into an AutopaymentDto, copying most fields across
 * unchanged.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.smp.SmpAutopaymentEntity

class SmpAutopaymentMapper() {
    /**
     * Some fields are renamed: serviceId becomes merchantName, account becomes info and schedule
     * becomes frequencyType. status and kind are parsed through the fromApi functions of
     * PaymentStatus2 and ConfirmationMode.
     */
    operator fun invoke(entity: SmpAutopaymentEntity): AutopaymentDto {
        return AutopaymentDto(
            autopaymentId = entity.autopaymentId,
            title = entity.title,
            amount = entity.amount,
            icon = entity.icon,
            merchantName = entity.serviceId,
            info = entity.account,
            frequencyType = entity.schedule,
            nextPaymentDate = entity.nextPaymentDate,
            status = PaymentStatus2.fromApi(entity.status),
            statusText = entity.statusText,
            editDeeplink = entity.editDeeplink,
            order = entity.order,
            kind = ConfirmationMode.fromApi(entity.kind),
            addDeeplink = entity.addDeeplink,
            subscribeDeeplink = entity.subscribeDeeplink,
            notificationSettingsDeeplink = entity.notificationSettingsDeeplink,
            emptyState = entity.emptyState,
            showSubscribe = entity.showSubscribe,
            subscribeLabel = entity.subscribeLabel
        )
    }
}
