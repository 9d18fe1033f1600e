/*
 * Lists eight fixed origin values; one of them records which entry point opened the payment
 * confirmation flow.
 */
package uz.click.evo.screens.payment.confirmation

enum class PaymentConfirmationFrom {
    MERCHANT,
    INVOICE,
    PAYMENT_CONFIRM_DEEPLINK,
    AUTO_PAYMENT,
    MY_HOME,
    YANDEX_SUBSCRIPTION,
    PAYMENT_CONFIRM,
    INDOOR
}
