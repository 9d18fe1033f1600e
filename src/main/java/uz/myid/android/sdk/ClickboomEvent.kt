/*
 * Defines the analytics events of the Clickboom flow, each returning a fixed event name as a
 * constant. Only the success-transfer event carries parameters, built once from its amount when
 * the event is created; every other event reports null parameters.
 */
package uz.myid.android.sdk

import java.math.BigDecimal
import java.math.RoundingMode

sealed interface ClickboomEvent : AnalyticsEvent {
    /**
     * This null default applies to each event except NotifySuccessTransfer, which overrides it
     * with the sum.
     */
    override val params: Map<String, Any>? get() = null

    data object FindView : ClickboomEvent {
        private const val NAME = "clickboom_find_view"
        override val eventName get() = NAME
    }

    data object ReceiverSelected : ClickboomEvent {
        private const val NAME = "clickboom_user_selector_click"
        override val eventName get() = NAME
    }

    data class NotifySuccessTransfer(
        val amount: BigDecimal,
    ) : ClickboomEvent {
        private val name = "clickboom_success_transfer_show"
        override val eventName get() = name
        /**
         * The amount is rounded half-even to two decimals and written without an exponent, so
         * 12.345 becomes "12.34" and 12.355 becomes "12.36".
         */
        override val params = mapOf(
            AnalyticsParam.SUM.key to amount.setScale(2, RoundingMode.HALF_EVEN).toPlainString(),
        )
    }

    data object InfoView : ClickboomEvent {
        private const val NAME = "clickboom_info_view"
        override val eventName get() = NAME
    }

    data object InfoClick : ClickboomEvent {
        private const val NAME = "clickboom_info_click"
        override val eventName get() = NAME
    }

    data object ReceiverShowed : ClickboomEvent {
        private const val NAME = "clickboom_receiver_show"
        override val eventName get() = NAME
    }
}
