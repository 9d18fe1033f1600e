/*
 * Defines the chat screen's analytics events as a sealed set. Each member supplies an event name,
 * and the interface exposes it through ParamsProvider2's getName and exposes an optional parameter
 * map through getParams. The plain click objects carry no parameters, so getParams returns null
 * for them. The data classes build their parameter map once at construction from their own
 * properties, and each later getParams call returns that same map.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Because the interface is sealed, a when over its members can be exhaustive without an else
 * branch.
 */
internal sealed interface P2pChatAnalyticsEvent : ParamsProvider2 {

    val eventName: String

    /**
     * The default null marks an event sent with no parameters. Only the data classes override it.
     */
    val paramsMap: Map<String, Any>? get() = null

    override fun getName(): String = eventName

    override fun getParams(): Map<String, Any>? = paramsMap

    data object FriendInvited : P2pChatAnalyticsEvent {
        override val eventName: String get() = "af_p2p_chat_click_invite"
    }

    data object AcceptClicked : P2pChatAnalyticsEvent {
        override val eventName: String get() = "af_p2p_chat_click_accept"
    }

    data object ReportClicked : P2pChatAnalyticsEvent {
        override val eventName: String get() = "af_p2p_chat_click_report"
    }

    data object RepeatClicked : P2pChatAnalyticsEvent {
        override val eventName: String get() = "af_p2p_chat_click_repeat"
    }

    data object ErrorClicked : P2pChatAnalyticsEvent {
        override val eventName: String get() = "af_p2p_chat_click_error"
    }

    data object ConfirmAcceptClicked : P2pChatAnalyticsEvent {
        override val eventName: String get() = "af_p2p_chat_click_confirm_accept"
    }

    data object CancelClicked : P2pChatAnalyticsEvent {
        override val eventName: String get() = "af_p2p_chat_click_cancel"
    }

    data object CommentClicked : P2pChatAnalyticsEvent {
        override val eventName: String get() = "af_p2p_chat_comment_save"
    }

    data object CardNumberCopied : P2pChatAnalyticsEvent {
        override val eventName: String get() = "af_p2p_chat_click_copynumber"
    }

    /**
     * Sends the chosen amount together with the chip's index, so identical amounts at different
     * positions remain distinguishable.
     */
    data class SelectRecommendedAmount(
        val amount: BigDecimal,
        val index: Int
    ) : P2pChatAnalyticsEvent {
        /**
         * Built once per instance, so repeated getParams calls return the same map without
         * rebuilding it.
         */
        private val eventParams: Map<String, Any> = hashMapOf("amount" to amount, "index" to index)

        override val eventName: String get() = "af_p2p_chat_click_chip"

        override val paramsMap: Map<String, Any>? get() = eventParams
    }

    /**
     * The "p2p_mode" key is also used by TransferConfirmClicked and TransferInfoDialogOpened, so
     * all three report the transfer type under the same name.
     */
    data class TransferModeChanged(
        val transferType: String
    ) : P2pChatAnalyticsEvent {
        private val eventParams: Map<String, Any> = hashMapOf("p2p_mode" to transferType)

        override val eventName: String get() = "af_p2p_chat_click_transfermode"

        override val paramsMap: Map<String, Any>? get() = eventParams
    }

    data class ReceiverNameClicked(
        val typeChat: String,
        val identified: Boolean,
    ) : P2pChatAnalyticsEvent {
        /**
         * "identified" is sent as a Boolean value rather than as text.
         */
        private val eventParams: Map<String, Any> = hashMapOf("type_chat" to typeChat, "identified" to identified)

        override val eventName: String get() = "af_p2p_chat_click_receivername"

        override val paramsMap: Map<String, Any>? get() = eventParams
    }

    data class UserAvatarClicked(
        val typeChat: String,
        val premium: Boolean,
    ) : P2pChatAnalyticsEvent {
        private val eventParams: Map<String, Any> = hashMapOf("type_chat" to typeChat, "premium" to premium)

        override val eventName: String get() = "af_p2p_chat_click_avatar"

        override val paramsMap: Map<String, Any>? get() = eventParams
    }

    data class UserAvatarLongTapped(
        val typeChat: String,
        val premium: Boolean,
    ) : P2pChatAnalyticsEvent {
        private val eventParams: Map<String, Any> = hashMapOf("type_chat" to typeChat, "premium" to premium)

        override val eventName: String get() = "af_p2p_chat_longtap_avatar"

        override val paramsMap: Map<String, Any>? get() = eventParams
    }

    data class TransferConfirmClicked(
        val typeChat: String,
        val transferType: String,
        val amount: BigDecimal?,
        val premium: Boolean,
        val premiumLimit: Boolean,
        val receiverCardChanged: Boolean,
        val ownCardChanged: Boolean,
        val isDebt: Boolean,
        val debtDateSelected: Boolean,
    ) : P2pChatAnalyticsEvent {
        /**
         * A null amount is sent as BigDecimal.ZERO because the map's values are non-null Any. For
         * example, amount null with isDebt false yields eight entries with amount 0.
         */
        private val eventParams: Map<String, Any> = hashMapOf<String, Any>(
            "type_chat" to typeChat,
            "p2p_mode" to transferType,
            "amount" to (amount ?: BigDecimal.ZERO),
            "premium_status" to premium,
            "premium_limit" to premiumLimit,
            "select_receipt_card" to receiverCardChanged,
            "select_own_card" to ownCardChanged,
            "is_dept" to isDebt,
        ).apply {
            // the debt date flag is only reported for debt transfers
            if (isDebt) {
                // With isDebt true the map grows to nine entries. With isDebt false,
                // debtDateSelected is never read.
                put("select_dept_data", debtDateSelected)
            }
        }

        override val eventName: String get() = "af_p2p_chat_confirm_click_button"

        override val paramsMap: Map<String, Any>? get() = eventParams
    }

    data class TransferInfoDialogOpened(
        val amount: BigDecimal?,
        val transferType: String,
    ) : P2pChatAnalyticsEvent {
        /**
         * Uses the same null-to-zero rule for amount as TransferConfirmClicked, so both events
         * report a missing amount as 0.
         */
        private val eventParams: Map<String, Any> =
            hashMapOf("amount" to (amount ?: BigDecimal.ZERO), "p2p_mode" to transferType)

        override val eventName: String get() = "af_p2p_chat_click_next"

        override val paramsMap: Map<String, Any>? get() = eventParams
    }
}
