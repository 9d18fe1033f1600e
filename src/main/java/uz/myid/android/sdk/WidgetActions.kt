/*
 * Constant strings naming the OTP, payment and payment-status widget actions.
 */
package uz.myid.android.sdk

object WidgetActions {
    const val OTP = "widget_action_otp"
    const val PAYMENT = "widget_action_payment"
    const val PAYMENT_STATUS = "widget_payment_status"
}
