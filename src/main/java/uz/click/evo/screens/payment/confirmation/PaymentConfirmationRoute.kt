/*
 * Describes the arguments of a payment confirmation screen as one serializable route value that
 * navigation can carry. Only argsToken, from, serviceId and serviceName must be given; every other
 * field has a default (false, null, an empty list or an empty string). Callers therefore set just
 * the flags and identifiers their entry point needs.
 */
package uz.click.evo.screens.payment.confirmation

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

/**
 * The kotlinx.serialization plugin generates a serializer covering every constructor property, so
 * a field added here also needs a default to keep existing call sites compiling.
 */
@Serializable
data class PaymentConfirmationRoute(
    val argsToken: String,
    val from: PaymentConfirmationFrom,
    val serviceId: Long,
    val serviceName: String,
    val serviceLogo: String = "",
    val title: String? = null,
    val accountId: Long? = null,
    val cardTypes: List<String> = emptyList(),
    val returnUrl: String? = null,
    val favoritePermission: Boolean = false,
    val myHomePermission: Boolean = false,
    val autoPaymentPermission: Boolean = false,
    val isAirwaysPayment: Boolean = false,
    val isOrderCardPayment: Boolean = false,
    val isFromBigCashback: Boolean = false,
    val isReturnToBigCashback: Boolean = false,
    val useMainCardForPay: Boolean = false,
    val invoiceId: Long? = null,
    val autoPayType: Int? = null,
    val autoPayId: Long? = null,
    val isOpenedFromPayment: Boolean = false,
    val routeToSubscribe: String? = null,
    val isTrialSubscription: Boolean? = null,
    val myHomeId: Long? = null,
    val myHomeAccountId: Long? = null,
    val myHomePaymentAmount: String? = null,
    val description: String? = null,
    val pushIds: List<String> = emptyList(),
    val productCategory: String? = null,
    val orderId: Long? = null,
    val sendSMS: String? = null,
    val smsText: String? = null,
    val isShowPhoneKeyboard: Boolean = false,
    val showContactPayment: Boolean = false,
    val contactPaymentEnabled: Boolean? = null,
    val fullScreenHeader: Boolean = false,
    val isAddingCard: Boolean = false,
    val isSubscription: Boolean = false,
    val isTemplateEnabled: Boolean = false,
    val isRepeatPayment: Boolean = false,
    val isFixedAmount: Boolean = false,
    val subscriptionPeriod: Int? = null,
    val trialPeriodEndsAt: Long? = null,
    val isRecurrent: Boolean = false,
    val termId: Long? = null,
    val sourceAmount: Long? = null,
    val totalAmount: String? = null,
) : Route {

    // The serialization plugin attaches the generated serializer() accessor to this explicitly
    // declared companion.
    companion object
}
