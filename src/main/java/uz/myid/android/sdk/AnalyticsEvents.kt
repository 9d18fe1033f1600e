/*
 * Defines the analytics events of the transfer between the user's own cards, of the payment status
 * dialog and of the card-or-phone transfer as one sealed family, so a when over AnalyticsEvents
 * can cover every case. Each event fixes its name in a getter. Events with values build a new
 * HashMap of parameters on each read of params, and the rest keep the null set at the top. No
 * member overrides sendable, legacyName or needsLogging, so the AnalyticsEvent defaults of false
 * and null hold for all of them.
 */
package uz.myid.android.sdk

/**
 * Events of the transfer between the user's own cards and of the payment status dialog. Events
 * without a value send no parameters.
 */
sealed interface AnalyticsEvents : AnalyticsEvent {
    /**
     * Declared again here so that every member inherits null from this sealed type, and only the
     * members that carry values override it.
     */
    override val params: Map<String, Any?>? get() = null

    /**
     * A data object has a single instance and a toString that is its own name, so logging
     * ScreenOpened shows that name and not a hash.
     */
    data object ScreenOpened : AnalyticsEvents {
        override val eventName: String get() = "between_cards_screen_show"
    }

    data object FirstTimeInfoShown : AnalyticsEvents {
        override val eventName: String get() = "between_cards_info_first_show"
    }

    data object InfoClicked : AnalyticsEvents {
        override val eventName: String get() = "between_cards_info_click"
    }

    data object InfoClosed : AnalyticsEvents {
        override val eventName: String get() = "between_cards_info_close"
    }

    /**
     * The amount is sent as the caller's string, not parsed, so "1 250" goes out as "1 250" and
     * its form depends on the screen that logs it.
     */
    data class AmountChanged(val amount: String) : AnalyticsEvents {
        override val eventName: String get() = "between_cards_amount_change"
        override val params: Map<String, Any?> get() = hashMapOf(AnalyticsParam.AMOUNT.key to amount)
    }

    data object ClearAmountClicked : AnalyticsEvents {
        override val eventName: String get() = "between_cards_amount_clear_click"
    }

    data object MaxAmountClicked : AnalyticsEvents {
        override val eventName: String get() = "between_cards_amount_max_click"
    }

    data object SwapCardsClicked : AnalyticsEvents {
        override val eventName: String get() = "between_cards_swap_click"
    }

    data object TransferClicked : AnalyticsEvents {
        override val eventName: String get() = "between_cards_transfer_click"
    }

    /**
     * It uses the same BUTTON_ID key as PaymentStatusButtonClick, so both report the pressed
     * button under one parameter name.
     */
    data class StatusButtonClicked(val button: String) : AnalyticsEvents {
        override val eventName: String get() = "between_cards_status_button_click"
        override val params: Map<String, Any?> get() = hashMapOf(AnalyticsParam.BUTTON_ID.key to button)
    }

    data object SuccessDialogClosed : AnalyticsEvents {
        override val eventName: String get() = "between_cards_success_close"
    }

    data class PaymentStatusButtonClick(val button: String, val amount: String) : AnalyticsEvents {
        override val eventName: String get() = "payment_status_button_click"
        override val params: Map<String, Any?>
            get() = hashMapOf(AnalyticsParam.BUTTON_ID.key to button, AnalyticsParam.AMOUNT.key to amount)
    }

    data object ScreenshotTaken : AnalyticsEvents {
        override val eventName: String get() = "payment_status_screenshot"
    }

    data object ChatViewScreenshotDownloadButton : AnalyticsEvents {
        override val eventName: String get() = "payment_status_screenshot_download_click"
    }

    /**
     * Events of the transfer to a card or a phone (TransferChatViewModel2; names and keys chosen
     * from the member names).
     */
    class ActionClicked : AnalyticsEvents {
        /**
         * As a plain class and not a data object, two ActionClicked instances are never equal, and
         * each call site makes a new one.
         */
        override val eventName: String get() = "transfer_action_click"
    }

    data class CardTypesInfo(val fromId: String, val toId: String) : AnalyticsEvents {
        override val eventName: String get() = "transfer_card_types"
        /**
         * These keys are literal strings and not AnalyticsParam keys, and fromId and toId go out
         * exactly as given.
         */
        override val params: Map<String, Any?> get() = hashMapOf("from_card_type" to fromId, "to_card_type" to toId)
    }

    data class CardsListOpened(val cardsCount: Int, val isOwnCards: Boolean) : AnalyticsEvents {
        override val eventName: String get() = "transfer_cards_list_open"
        /**
         * cards_count stays an Int and own_cards a Boolean in the map, so neither is turned into
         * text here.
         */
        override val params: Map<String, Any?> get() = hashMapOf("cards_count" to cardsCount, "own_cards" to isOwnCards)
    }

    data class TransferStarted(
        val commission: java.math.BigDecimal?,
        val amount: java.math.BigDecimal,
        val fromCardType: String,
        val toCardType: String,
    ) : AnalyticsEvents {
        override val eventName: String get() = "transfer_start"
        /**
         * toPlainString keeps the amounts out of exponent form, so a BigDecimal of 1E+3 is sent as
         * "1000". A null commission puts a null value under "commission" and keeps the key.
         */
        override val params: Map<String, Any?> get() = hashMapOf(
            "commission" to commission?.toPlainString(), AnalyticsParam.AMOUNT.key to amount.toPlainString(),
            "from_card_type" to fromCardType, "to_card_type" to toCardType,
        )
    }

    /**
     * key is the text sent as payment_method by TransferResultEvent.
     */
    enum class PaymentMethod(val key: String) { BY_PHONE("phone"), BY_CARD("card") }

    data class TransferResultEvent(
        val paymentMethod: PaymentMethod,
        val amount: java.math.BigDecimal,
        val status: String,
        val fromCardType: String,
        val toCardType: String,
    ) : AnalyticsEvents {
        override val eventName: String get() = "transfer_result"
        override val params: Map<String, Any?> get() = hashMapOf(
            "payment_method" to paymentMethod.key, AnalyticsParam.AMOUNT.key to amount.toPlainString(),
            "status" to status, "from_card_type" to fromCardType, "to_card_type" to toCardType,
        )
    }

    /** Events of the transfer screens. */
    object Transfers {
        /**
         * Although it is nested in an object, HistoryTab implements AnalyticsEvents directly, so
         * it is still a member of the sealed family.
         */
        data object HistoryTab : AnalyticsEvents {
            override val eventName: String get() = "transfer_history_tab"
        }
    }
}
