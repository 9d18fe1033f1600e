/*
 * Defines the analytics events that the main screen can report, as one sealed interface whose
 * cases each carry a fixed event name and, where needed, a parameter map. Cases with no data are
 * data objects, so each is a single shared instance; cases with data are data classes that turn
 * their fields into parameters. Boolean fields are sent as the integers 1 or 0, not as booleans.
 * Every parameter map is rebuilt on each read of params from the current fields, so the event
 * holds no state beyond its constructor values. Because the interface is sealed, a `when` over
 * MainScreenEvent can list every case without an else branch.
 */
package uz.myid.android.sdk

sealed interface MainScreenEvent : AnalyticsEvent {

    /**
     * Default for all cases: no parameters at all (null, not an empty map). Each case that carries
     * data overrides this with its own map.
     */
    override val params: Map<String, Any>? get() = null

    /**
     * Data objects get generated equals, hashCode and toString, so two reports of the same tap
     * compare equal and log by their object name.
     */
    data object LoginAccountClick : MainScreenEvent {
        override val eventName: String get() = "main_login_account_click"
    }

    data object MyClickAnimationShowEvent : MainScreenEvent {
        override val eventName: String get() = "main_my_click_animation_show"
    }

    data object MyClickClickedEvent : MainScreenEvent {
        override val eventName: String get() = "main_my_click_click"
    }

    /**
     * Example: ServiceClick("pay", isReg = false) yields params with IS_REG mapped to 0 and ACTION
     * mapped to "pay". The keys come from AnalyticsParam.key, so renaming a key there changes the
     * sent parameter name for every event that uses it.
     */
    data class ServiceClick(val action: String, val isReg: Boolean) : MainScreenEvent {
        override val eventName: String get() = "main_service_click"
        /**
         * The getter builds a new HashMap on every access, so callers get a fresh map each time,
         * and changes to it do not reach the event. HashMap keeps no insertion order, so the key
         * order seen by a consumer is not fixed.
         */
        override val params: Map<String, Any> get() = hashMapOf(
            AnalyticsParam.IS_REG.key to if (isReg) 1 else 0,
            AnalyticsParam.ACTION.key to action
        )
    }

    data class ServiceShowAllClick(val isReg: Boolean) : MainScreenEvent {
        override val eventName: String get() = "main_service_show_all_click"
        override val params: Map<String, Any> get() = hashMapOf(
            AnalyticsParam.IS_REG.key to if (isReg) 1 else 0,
        )
    }

    data class CardsClick(val isReg: Boolean) : MainScreenEvent {
        override val eventName: String get() = "main_cards_click"
        override val params: Map<String, Any> get() = hashMapOf(
            AnalyticsParam.IS_REG.key to if (isReg) 1 else 0
        )
    }

    data class ClickPassClick(val isReg: Boolean) : MainScreenEvent {
        override val eventName: String get() = "main_clickpass_click"
        override val params: Map<String, Any> get() = hashMapOf(
            AnalyticsParam.IS_REG.key to if (isReg) 1 else 0
        )
    }

    data class QrClick(val isReg: Boolean) : MainScreenEvent {
        override val eventName: String get() = "main_qr_click"
        override val params: Map<String, Any> get() = hashMapOf(
            AnalyticsParam.IS_REG.key to if (isReg) 1 else 0
        )
    }

    data class MainClickBoomClick(val isReg: Boolean) : MainScreenEvent {
        override val eventName: String get() = "main_clickboom_click"
        override val params: Map<String, Any> get() = hashMapOf(
            AnalyticsParam.IS_REG.key to if (isReg) 1 else 0
        )
    }

    data class BusinessClick(val isReg: Boolean) : MainScreenEvent {
        override val eventName: String get() = "main_business_click"
        override val params: Map<String, Any> get() = hashMapOf(
            AnalyticsParam.IS_REG.key to if (isReg) 1 else 0
        )
    }

    data class BannerClick(val action: String, val isReg: Boolean) : MainScreenEvent {
        override val eventName: String get() = "main_banner_click"
        override val params: Map<String, Any> get() = hashMapOf(
            AnalyticsParam.IS_REG.key to if (isReg) 1 else 0,
            AnalyticsParam.ACTION.key to action
        )
    }

    /**
     * The only click event here whose parameters are identifiers rather than an IS_REG flag; both
     * values are passed through unchanged as strings.
     */
    data class IndoorClick(val serviceId: String, val indoorId: String) : MainScreenEvent {
        override val eventName: String get() = "main_indoor_click"
        override val params: Map<String, Any> get() = hashMapOf(
            AnalyticsParam.SERVICE_ID.key to serviceId,
            AnalyticsParam.INDOOR_ID.key to indoorId
        )
    }

    data object MainSearchClick : MainScreenEvent {
        override val eventName: String get() = "main_search_click"
    }

    /**
     * The action string is sent as given; nothing here checks it against a fixed set of values.
     */
    data class MainSearchDefaultClick(val action: String) : MainScreenEvent {
        override val eventName: String get() = "main_search_default_click"
        override val params: Map<String, Any> get() = hashMapOf(
            AnalyticsParam.ACTION.key to action
        )
    }

    /**
     * isReg defaults to true, so a caller that omits it always reports IS_REG as 1. Example:
     * MainSearchInput(isFilled = true, inputValue = "abc", action = "x") gives IS_FILLED 1,
     * INPUT_VALUE "abc", ACTION "x", IS_REG 1.
     */
    data class MainSearchInput(
        val isFilled: Boolean,
        val inputValue: String,
        val action: String,
        val isReg: Boolean = true
    ) : MainScreenEvent {
        override val eventName: String get() = "main_search_input"
        override val params: Map<String, Any> get() = hashMapOf(
            AnalyticsParam.IS_FILLED.key to if (isFilled) 1 else 0,
            AnalyticsParam.INPUT_VALUE.key to inputValue,
            AnalyticsParam.ACTION.key to action,
            AnalyticsParam.IS_REG.key to if (isReg) 1 else 0
        )
    }

    data object MainSidebarShow : MainScreenEvent {
        override val eventName: String get() = "main_sidebar_show"
    }

    data class MainSidebarClick(val action: String) : MainScreenEvent {
        override val eventName: String get() = "main_sidebar_click"
        override val params: Map<String, Any> get() = hashMapOf(
            AnalyticsParam.ACTION.key to action
        )
    }

    /**
     * Like MainSearchInput, this defaults isReg to true, so MainRootView() reports IS_REG as 1.
     */
    data class MainRootView(val isReg: Boolean = true) : MainScreenEvent {
        override val eventName: String get() = "main_root_view"
        override val params: Map<String, Any> get() = hashMapOf(
            AnalyticsParam.IS_REG.key to if (isReg) 1 else 0
        )
    }

    data class MainAvatarClick(val isReg: Boolean) : MainScreenEvent {
        override val eventName: String get() = "main_avatar_click"
        override val params: Map<String, Any> get() = hashMapOf(
            AnalyticsParam.IS_REG.key to if (isReg) 1 else 0
        )
    }

    data object BalanceClick : MainScreenEvent {
        override val eventName: String get() = "main_balance_click"
    }

    /**
     * The visibility flag is stored under the ACTION key, not a separate key, as 1 for visible and
     * 0 for hidden.
     */
    data class EyeClick(val isVisible: Boolean) : MainScreenEvent {
        override val eventName: String get() = "main_balance_eye_click"
        override val params: Map<String, Any> get() = hashMapOf(
            AnalyticsParam.ACTION.key to if (isVisible) 1 else 0
        )
    }

    /**
     * These identification-based events use IS_IDENT instead of IS_REG, encoded as 1 when
     * isIdentified is true and 0 otherwise.
     */
    data class MainAddCardClick(val isIdentified: Boolean) : MainScreenEvent {
        override val eventName: String get() = "main_add_card_click"
        override val params: Map<String, Any> get() = hashMapOf(
            AnalyticsParam.IS_IDENT.key to if (isIdentified) 1 else 0
        )
    }

    data class FraudBannerClick(val isIdentified: Boolean) : MainScreenEvent {
        override val eventName: String get() = "main_fraud_banner_click"
        override val params: Map<String, Any> get() = hashMapOf(
            AnalyticsParam.IS_IDENT.key to if (isIdentified) 1 else 0
        )
    }

    /**
     * Sends IS_FRAUD as 1 when isFraud is true, else 0.
     */
    data class VerifyClick(val isFraud: Boolean) : MainScreenEvent {
        override val eventName: String get() = "main_pass_verify_click"
        override val params: Map<String, Any> get() = hashMapOf(
            AnalyticsParam.IS_FRAUD.key to if (isFraud) 1 else 0
        )
    }

    data object CashbackClick : MainScreenEvent {
        override val eventName: String get() = "main_cashback_click"
    }

    data object MyHouseClick : MainScreenEvent {
        override val eventName: String get() = "main_myhouse_click"
    }

    data object MyHouseShowAllClick : MainScreenEvent {
        override val eventName: String get() = "main_myhouse_show_all_click"
    }

    data object PhonePayClick : MainScreenEvent {
        override val eventName: String get() = "main_pay_click"
    }

    data class PhoneInput(val isFilled: Boolean) : MainScreenEvent {
        override val eventName: String get() = "main_phone_input"
        override val params: Map<String, Any> get() = hashMapOf(
            AnalyticsParam.IS_FILLED.key to if (isFilled) 1 else 0
        )
    }

    data object PhoneContactClick : MainScreenEvent {
        override val eventName: String get() = "main_contact_click"
    }

    data object TransferClick : MainScreenEvent {
        override val eventName: String get() = "main_transfer_click"
    }

    data object NewTransferClick : MainScreenEvent {
        override val eventName: String get() = "main_new_transfer_click"
    }

    data object TransferShowAllClick : MainScreenEvent {
        override val eventName: String get() = "main_transfer_show_all_click"
    }

    data object NotificationsClick : MainScreenEvent {
        override val eventName: String get() = "main_notifications_click"
    }

    // The notify widget's rows: tapped, and shown once each.
    data object InvoiceClick : MainScreenEvent {
        override val eventName: String get() = "main_invoice_click"
    }

    data object HelpFriendClick : MainScreenEvent {
        override val eventName: String get() = "main_help_friend_click"
    }

    data object TransferReceivedClick : MainScreenEvent {
        override val eventName: String get() = "main_transfer_received_click"
    }

    data object TransferRequestClick : MainScreenEvent {
        override val eventName: String get() = "main_transfer_request_click"
    }

    data object InvoiceShow : MainScreenEvent {
        override val eventName: String get() = "main_invoice_show"
    }

    data object HelpFriendShow : MainScreenEvent {
        override val eventName: String get() = "main_help_friend_show"
    }

    data object TransferReceivedShow : MainScreenEvent {
        override val eventName: String get() = "main_transfer_received_show"
    }

    data object TransferRequestShow : MainScreenEvent {
        override val eventName: String get() = "main_transfer_request_show"
    }

    /**
     * The event name has no main_ prefix, unlike most cases above. The parameter is taken from the
     * action's key property, not from the BannerAction object itself.
     */
    data class RegistrationPopShow(val action: BannerAction) : MainScreenEvent {
        override val eventName: String get() = "registration_pop_up_show"
        override val params: Map<String, Any> get() = hashMapOf(
            AnalyticsParam.ACTION.key to action.key
        )
    }

    /**
     * The event name is supplied by the caller rather than fixed, so one case covers several
     * distinct names. Params stay null from the interface default. Two instances are equal exactly
     * when their names match.
     */
    data class MiniAdsWidgetEvent(
        override val eventName: String
    ) : MainScreenEvent

    /**
     * Sends action.name, which is the lowercase string passed to PlacementType's constructor (for
     * example "premium"), not the capitalised toString result.
     */
    data class SidebarSubscriptionsClick(val action: PlacementType) : MainScreenEvent {
        override val eventName: String get() = "sidebar_subscriptions_click"
        override val params: Map<String, Any> get() = hashMapOf(AnalyticsParam.ACTION.key to action.name)
    }

    /**
     * Takes the action as a plain String, not a PlacementType, so the caller decides what text is
     * sent; it need not match a PlacementType name.
     */
    data class SidebarSubscriptionsView(val action: String) : MainScreenEvent {
        override val eventName: String get() = "sidebar_subscriptions_view"
        override val params: Map<String, Any> get() = hashMapOf(AnalyticsParam.ACTION.key to action)
    }

    /**
     * The name property holds the lowercase value used as an analytics parameter, while each case
     * overrides toString with a capitalised label. The two differ only in their first letter, so
     * code must pick the right one: name for sending, toString wherever the capitalised label is
     * wanted.
     */
    sealed class PlacementType(val name: String) {
        data object PlacementBanner : PlacementType("banner") {
            /**
             * This override replaces the data object's generated toString, which would otherwise
             * return the object's own name, PlacementBanner.
             */
            override fun toString(): String = "Banner"
        }

        data object PlacementPremium : PlacementType("premium") {
            override fun toString(): String = "Premium"
        }

        data object PlacementRegular : PlacementType("regular") {
            override fun toString(): String = "Regular"
        }

        data object PlacementYandex : PlacementType("yandex") {
            override fun toString(): String = "Yandex"
        }
    }

}
