/*
 * String constants naming three widget tool kinds, two of them action widgets.
 */
package uz.click.evo.data.remote.response.ai

object ToolType {
    const val PAYMENT_STATUS = "widget_payment_status"
    const val OTP = "widget_action_otp"
    const val PAYMENT = "widget_action_payment"
}
