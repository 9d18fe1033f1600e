/*
 * Declares three sealed families of analytics events. TransferHistoryEvents implements
 * AnalyticsEvent through the eventName and params properties. AppEvent and TransferActionEvent
 * implement ParamsProvider2 through getName and getParams, and take their name as a constructor
 * argument. Objects stand for events that carry no values, while data classes carry values and
 * build a parameter map from them on each read. Some simple names repeat across families, such as
 * ScreenResumed and ChatOpened, with different event strings, so pick the family by its qualified
 * name.
 */
package uz.myid.android.sdk

/**
 * Analytics events of the transfer history screen; the names are the screen prefix
 * "transfer_history_" and the event in snake case.
 */
sealed interface TransferHistoryEvents : AnalyticsEvent {
    /**
     * This default holds for every object here: they send no parameters at all, as null rather
     * than an empty map. Each data class below overrides it with a non-null map, which Kotlin
     * allows as a narrower type.
     */
    override val params: Map<String, Any?>? get() = null

    /**
     * The name sent is this string literal, not the object's name, so renaming the object leaves
     * the reported event unchanged, while editing the string changes it.
     */
    data object CardsErrorOpened : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_cards_error_opened"
    }

    data object CardsErrorShown : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_cards_error_shown"
    }

    data object ClickBoomSelected : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_click_boom_selected"
    }

    data object ContactsOpened : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_contacts_opened"
    }

    data object ContactsSearchClosed : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_contacts_search_closed"
    }

    data object DismissClicked : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_dismiss_clicked"
    }

    data object DismissSelected : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_dismiss_selected"
    }

    data object HelpClicked : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_help_clicked"
    }

    data object OpenLinkClicked : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_open_link_clicked"
    }

    data object OpenLinkSelected : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_open_link_selected"
    }

    data object OpenStoreClicked : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_open_store_clicked"
    }

    data object OpenStoreSelected : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_open_store_selected"
    }

    data object RenameChatClicked : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_rename_chat_clicked"
    }

    data object RequestMoneySelected : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_request_money_selected"
    }

    data object ScanCardClicked : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_scan_card_clicked"
    }

    /**
     * This is distinct from AppEvent.ScreenResumed, which sends transfer_history_resumed through
     * the other tracker type; sending one does not send the other.
     */
    data object ScreenResumed : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_screen_resumed"
    }

    data object SendDebtSelected : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_send_debt_selected"
    }

    data object ToMyCardsSelected : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_to_my_cards_selected"
    }

    data class PhoneInput(val isValidPhone: Boolean) : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_phone_input"
        /**
         * The map is built anew on every read of params, and hashMapOf gives no fixed key order,
         * so consumers read keys by name. For example, PhoneInput(false) sends is_valid=false.
         */
        override val params: Map<String, Any?> get() = hashMapOf("is_valid" to isValidPhone)
    }

    data class SearchResults(val count: Int, val isLogin: Boolean) : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_search_results"
        /**
         * count is sent as it is, so a search with no results still sends count=0 rather than
         * dropping the key.
         */
        override val params: Map<String, Any?> get() = hashMapOf("count" to count, "is_login" to isLogin)
    }

    data class CardItemClicked(val isIdentified: Boolean, val cardNumber: String?) : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_card_item_clicked"
        /**
         * cardNumber may be null; the map then holds card_number mapped to null instead of leaving
         * the key out, which Map<String, Any?> permits.
         */
        override val params: Map<String, Any?> get() = hashMapOf("is_identified" to isIdentified, "card_number" to cardNumber)
    }

    data class CardScanCompleted(val hasNumber: Boolean) : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_card_scan_completed"
        override val params: Map<String, Any?> get() = hashMapOf("has_number" to hasNumber)
    }

    data class CardScanResult(val isSuccess: Boolean) : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_card_scan_result"
        override val params: Map<String, Any?> get() = hashMapOf("is_success" to isSuccess)
    }

    data class ChatOpened(val type: String) : TransferHistoryEvents {
        /**
         * type is free text given by the sender, and unlike AppEvent.ChatOpened no pin flag is
         * sent with it.
         */
        override val eventName: String get() = "transfer_history_chat_opened"
        override val params: Map<String, Any?> get() = hashMapOf("type" to type)
    }

    data class NfcCardRead(val hasValue: Boolean) : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_nfc_card_read"
        override val params: Map<String, Any?> get() = hashMapOf("has_value" to hasValue)
    }

    // The list generation's events (uz.click.evo.ui.transfer.history.TransferHistoryViewModel;
    // names and keys chosen from the member names, in this file's form).
    data object TransferButtonClicked : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_transfer_button_clicked"
    }

    data class PaymentTypeSelected(val isCardRegistered: Boolean, val paymentType: String) : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_payment_type_selected"
        /**
         * Two values give two keys: PaymentTypeSelected(true, "card") sends
         * is_card_registered=true and payment_type=card.
         */
        override val params: Map<String, Any?> get() = hashMapOf("is_card_registered" to isCardRegistered, "payment_type" to paymentType)
    }

    data object QrClicked : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_qr_clicked"
    }

    data object CardScanClosed : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_card_scan_closed"
    }

    data object SearchFocused : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_search_focused"
    }

    data object ManualCardInputOpened : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_manual_card_input_opened"
    }

    data object ClipboardClicked : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_clipboard_clicked"
    }

    data class CardNumberFilled(val isFilled: Boolean) : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_card_number_filled"
        override val params: Map<String, Any?> get() = hashMapOf("is_filled" to isFilled)
    }

    data object CardInputOpened : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_card_input_opened"
    }

    data object SheetOpened : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_sheet_opened"
    }

    data object SheetClosed : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_sheet_closed"
    }

    data object InviteClicked : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_invite_clicked"
    }

    data class TransferTypeSelected(val type: String) : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_transfer_type_selected"
        override val params: Map<String, Any?> get() = hashMapOf("type" to type)
    }

    data class SearchStarted(val isRemote: Boolean) : TransferHistoryEvents {
        override val eventName: String get() = "transfer_history_search_started"
        /**
         * The boolean travels as a Boolean value under is_remote, not as a string.
         */
        override val params: Map<String, Any?> get() = hashMapOf("is_remote" to isRemote)
    }

}

/**
 * App events of the transfer history screen, sent through AppEventAnalytics.track.
 */
sealed class AppEvent(private val eventName: String) : ParamsProvider2 {
    /**
     * The name comes only from the private constructor argument, so each subclass fixes its name
     * once, in its supertype call.
     */
    override fun getName(): String = eventName
    /**
     * Unlike TransferHistoryEvents, the default here is an empty map rather than null, so every
     * AppEvent hands ParamsProvider2 a map.
     */
    override fun getParams(): Map<String, Any?> = emptyMap()

    data object PhoneEntered : AppEvent("transfer_phone_entered")
    data object ChatRenamed : AppEvent("transfer_chat_renamed")
    data object ScreenResumed : AppEvent("transfer_history_resumed")
    data class ChatOpened(val isPinned: Boolean, val type: String) : AppEvent("transfer_chat_opened") {
        // mapOf keeps insertion order, so is_pinned comes before type; ChatOpened(true, "card")
        // sends is_pinned=true and type=card.
        override fun getParams(): Map<String, Any?> = mapOf("is_pinned" to isPinned, "type" to type)
    }
}

/**
 * The action chosen among the history filters, sent through AppEventAnalytics.track.
 */
sealed class TransferActionEvent(private val eventName: String) : ParamsProvider2 {
    override fun getName(): String = eventName
    /**
     * Every action event sends an empty map, so only the name tells the four apart.
     */
    override fun getParams(): Map<String, Any?> = emptyMap()

    data object ClickBoom : TransferActionEvent("transfer_action_click_boom")
    data object RequestMoney : TransferActionEvent("transfer_action_request_money")
    data object SendDebt : TransferActionEvent("transfer_action_send_debt")
    data object ToMyCards : TransferActionEvent("transfer_action_to_my_cards")
}
