/*
 * Models the home section's analytics events as one sealed hierarchy, each type supplying the
 * eventName and params of AnalyticsEvent. A name is either a fixed string or an enum constant's
 * name in lowercase, so renaming a constant changes the name that is sent. params are built into a
 * new map from the event's properties on each read, and a nullable property stays in it as a key
 * with a null value. Screen and Button are each used by more than one event: Screen names the
 * event in ScreenView and PaymentView and is a parameter in PaymentClick.
 */
package uz.myid.android.sdk

/** Analytics events of the homes (My Home) part. */
sealed interface HomeAnalyticsEvent : AnalyticsEvent {

    /** Where a home event comes from. */
    enum class Source(val value: String) { HOME_ADDED_BY_MANUAL("home_added_by_manual") }

    /** A home the user added by hand, with the text its toast showed. */
    data class HomeAddedByManual(val homeId: Long?, val text: String, val source: Source) : HomeAnalyticsEvent {
        /**
         * The source is sent by its value string, so HOME_ADDED_BY_MANUAL becomes
         * home_added_by_manual. A null homeId is still sent under home_id.
         */
        override val eventName: String get() = "home_added"
        override val params: Map<String, Any?>
            get() = mapOf("home_id" to homeId, "text" to text, "source" to source.value)
    }

    /** The home selector shown with the user's homes (event name chosen here). */
    data object HomeSelectorShown : HomeAnalyticsEvent {
        /**
         * A fixed name with an empty map. As a data object it is one shared instance with a
         * readable toString.
         */
        override val eventName: String get() = "home_selector_shown"
        override val params: Map<String, Any?> get() = emptyMap()
    }

    /** The home selector's add-home button tapped (event name chosen here). */
    data object AddHomeClicked : HomeAnalyticsEvent {
        override val eventName: String get() = "home_add_click"
        override val params: Map<String, Any?> get() = emptyMap()
    }

    /** An installment plan chosen for a payment (event name chosen here). */
    data class InstallmentSelected(
        val categoryId: Long,
        val serviceIds: List<Long>,
        val serviceNames: List<String>,
        val amounts: List<java.math.BigDecimal>,
        val totalAmount: java.math.BigDecimal,
        val quantity: Int,
    ) : HomeAnalyticsEvent {
        /**
         * quantity and totalAmount are supplied by the caller alongside the lists, not derived
         * from them here.
         */
        override val eventName: String get() = "installment_selected"
        /**
         * The id, name and amount lists each go into the map as one whole List value under a
         * single key.
         */
        override val params: Map<String, Any?>
            get() = mapOf(
                "category_id" to categoryId, "service_ids" to serviceIds, "service_names" to serviceNames,
                "amounts" to amounts, "total_amount" to totalAmount, "quantity" to quantity
            )
    }

    /** A bulk payment of a home's accounts answered (event name chosen here). */
    data class BulkPaymentCompleted(
        val homeId: Long,
        val serviceIds: List<Long>,
        val serviceNames: List<String>,
        val amounts: List<java.math.BigDecimal>,
        val totalAmount: java.math.BigDecimal,
        val quantity: Int,
    ) : HomeAnalyticsEvent {
        override val eventName: String get() = "home_bulk_payment_completed"
        /**
         * The same parameters as InstallmentSelected, with home_id in place of category_id.
         */
        override val params: Map<String, Any?>
            get() = mapOf(
                "home_id" to homeId, "service_ids" to serviceIds, "service_names" to serviceNames,
                "amounts" to amounts, "total_amount" to totalAmount, "quantity" to quantity
            )
    }

    // The home screen's events (HomeViewModel; names chosen here).
    /** A screen of the home opened; its name is the event's. */
    enum class Screen { HOME_DOCUMENTS_VIEW, HOME_COSTS_VIEW, HOME_HELP_VIEW, HOME_MANAGEMENT_VIEW, HOME_PAYMENT_VIEW_MAIN }

    /** The payments list's tab chosen. */
    enum class PaymentTab { HOME_PAYMENT_TAB_ALL, HOME_PAYMENT_TAB_PAYMENTS }

    data class ScreenView(val screen: Screen) : HomeAnalyticsEvent {
        /**
         * lowercase() does not depend on the locale, so HOME_COSTS_VIEW always becomes
         * home_costs_view whatever the device language.
         */
        override val eventName: String get() = screen.name.lowercase()
        override val params: Map<String, Any?> get() = emptyMap()
    }

    // The home access screen's events (MyHomeAccessRoute, MyHomeAccessViewModel; names chosen here).
    data object ScreenStart : HomeAnalyticsEvent {
        override val eventName: String get() = "home_access_view"
        override val params: Map<String, Any?> get() = emptyMap()
    }

    /**
     * Each enum constant is itself an event, so MyHome.SHARE_LINK can be logged directly.
     */
    enum class MyHome : HomeAnalyticsEvent {
        SHARE_LINK;

        /**
         * Adds the home_ prefix: SHARE_LINK gives home_share_link.
         */
        override val eventName: String get() = "home_" + name.lowercase()
        override val params: Map<String, Any?> get() = emptyMap()
    }

    data class PaymentTabSelect(val tab: PaymentTab) : HomeAnalyticsEvent {
        /**
         * HOME_PAYMENT_TAB_PAYMENTS is sent as home_payment_tab_payments, with no parameters.
         */
        override val eventName: String get() = tab.name.lowercase()
        override val params: Map<String, Any?> get() = emptyMap()
    }

    // The payment details' events (PaymentDetailsViewModel; names chosen here; its delete dialog's
    // DialogButtonClick is below).
    /** An option of the payment's menu; its name is the event's. */
    enum class PaymentOption {
        /**
         * These names are sent in lowercase as the event name of PaymentOptionClick, for example
         * home_payment_options_autopay.
         */
        HOME_PAYMENT_OPTIONS_DETAILS, HOME_PAYMENT_OPTIONS_NOTIFICATION, HOME_PAYMENT_OPTIONS_DELETE,
        HOME_PAYMENT_OPTIONS_RECEIPTS, HOME_PAYMENT_OPTIONS_AUTOPAY
    }

    enum class NotifyType { HOME_PAYMENT_NOTIFY_DATE, HOME_PAYMENT_NOTIFY_BALANCE }

    data class PaymentOptionClick(
        val homeId: Long,
        val serviceId: Long,
        val option: PaymentOption,
        val autoPayment: Boolean,
        val notification: Boolean,
    ) : HomeAnalyticsEvent {
        /**
         * The option picks the name. The autopayment and notification flags travel as parameters
         * whatever option was chosen.
         */
        override val eventName: String get() = option.name.lowercase()
        override val params: Map<String, Any?>
            get() = mapOf("home_id" to homeId, "service_id" to serviceId, "autopayment" to autoPayment, "notification" to notification)
    }

    data class NotifyClick(val homeId: Long, val type: NotifyType) : HomeAnalyticsEvent {
        /**
         * The notify type names the event, so date taps and balance taps are separate events that
         * carry only home_id.
         */
        override val eventName: String get() = type.name.lowercase()
        override val params: Map<String, Any?> get() = mapOf("home_id" to homeId)
    }

    data class PaymentClick(
        val homeId: Long,
        val serviceId: Long,
        val amount: java.math.BigDecimal,
        val screen: Screen,
        val autoPayment: Boolean,
    ) : HomeAnalyticsEvent {
        override val eventName: String get() = "home_payment_click"
        /**
         * The screen is sent as its lowercase name under screen, apart from the fixed event name.
         */
        override val params: Map<String, Any?>
            get() = mapOf("home_id" to homeId, "service_id" to serviceId, "amount" to amount, "screen" to screen.name.lowercase(), "autopayment" to autoPayment)
    }

    /**
     * Only the ids are sent; unlike PaymentClick, there is no amount or screen.
     */
    data class AutoPayClick(val homeId: Long, val serviceId: Long) : HomeAnalyticsEvent {
        override val eventName: String get() = "home_autopay_click"
        override val params: Map<String, Any?> get() = mapOf("home_id" to homeId, "service_id" to serviceId)
    }

    data class PaymentView(
        val homeId: Long,
        val balance: java.math.BigDecimal?,
        val serviceId: Long,
        val autoPayment: Boolean,
        val screen: Screen,
    ) : HomeAnalyticsEvent {
        /**
         * Here the screen names the event itself, so a PaymentView and a ScreenView of the same
         * screen share one event name but differ in parameters.
         */
        override val eventName: String get() = screen.name.lowercase()
        /**
         * balance is nullable and is sent as null under balance when it is null.
         */
        override val params: Map<String, Any?>
            get() = mapOf("home_id" to homeId, "balance" to balance, "service_id" to serviceId, "autopayment" to autoPayment)
    }

    /**
     * amount is sent even when null, so the key is always present.
     */
    data class AccountClick(val homeId: Long, val amount: java.math.BigDecimal?) : HomeAnalyticsEvent {
        override val eventName: String get() = "home_account_click"
        override val params: Map<String, Any?> get() = mapOf("home_id" to homeId, "amount" to amount)
    }

    /**
     * Uses home_ad_click with the ad's id; the services tab's ad taps use AdvClicked instead.
     */
    data class AdClick(val id: Long) : HomeAnalyticsEvent {
        override val eventName: String get() = "home_ad_click"
        override val params: Map<String, Any?> get() = mapOf("id" to id)
    }

    data class ServiceClick(val id: Long, val maxServices: Int) : HomeAnalyticsEvent {
        override val eventName: String get() = "home_service_click"
        override val params: Map<String, Any?> get() = mapOf("id" to id, "max_services" to maxServices)
    }

    data class SelectedAccounts(val query: String) : HomeAnalyticsEvent {
        override val eventName: String get() = "home_selected_accounts"
        override val params: Map<String, Any?> get() = mapOf("query" to query)
    }

    /**
     * A fixed name and no parameters. As a data object it is one shared instance, like
     * StatementsClick and HistoryClick.
     */
    data object BulkPaymentClick : HomeAnalyticsEvent {
        override val eventName: String get() = "home_bulk_payment_click"
        override val params: Map<String, Any?> get() = emptyMap()
    }

    data object StatementsClick : HomeAnalyticsEvent {
        override val eventName: String get() = "home_statements_click"
        override val params: Map<String, Any?> get() = emptyMap()
    }

    // The home's tabs and its services tab (MyHomeRootViewModel, CategoryViewModel; names chosen here).
    enum class NavItem { HOME_NAV_MYHOME, HOME_NAV_SERVICES }

    data class NavItemClicked(val item: NavItem) : HomeAnalyticsEvent {
        /**
         * HOME_NAV_SERVICES gives home_nav_services.
         */
        override val eventName: String get() = item.name.lowercase()
        override val params: Map<String, Any?> get() = emptyMap()
    }

    /**
     * Unlike AdClick, this uses home_services_ad_click, with the same id parameter.
     */
    data class AdvClicked(val id: Long) : HomeAnalyticsEvent {
        override val eventName: String get() = "home_services_ad_click"
        override val params: Map<String, Any?> get() = mapOf("id" to id)
    }

    /**
     * ServiceClick and ServiceClicked differ: this one sends the name and the other sends
     * max_services, under different event names.
     */
    data class ServiceClicked(val id: Long, val name: String) : HomeAnalyticsEvent {
        override val eventName: String get() = "home_services_service_click"
        override val params: Map<String, Any?> get() = mapOf("id" to id, "name" to name)
    }

    data object HistoryClick : HomeAnalyticsEvent {
        override val eventName: String get() = "home_history_click"
        override val params: Map<String, Any?> get() = emptyMap()
    }

    // A home's (or its payment's) delete dialog's buttons (HomeEditViewModel, PaymentDetailsViewModel;
    // the button's name is the event's, chosen here).
    enum class DialogButton { HOME_DIALOG_BUTTON_DELETE, HOME_DIALOG_BUTTON_CANCEL }

    data class DialogButtonClick(val homeId: Long, val serviceId: Long?, val button: DialogButton) : HomeAnalyticsEvent {
        /**
         * Used for a home's own dialog, where service_id is then sent as null.
         */
        constructor(homeId: Long, button: DialogButton) : this(homeId, null, button)

        /**
         * HOME_DIALOG_BUTTON_DELETE gives home_dialog_button_delete, so delete and cancel are
         * separate events with the same parameters.
         */
        override val eventName: String get() = button.name.lowercase()
        override val params: Map<String, Any?> get() = mapOf("home_id" to homeId, "service_id" to serviceId)
    }

    // An account's balance and date notifications (BalanceNotificationViewModel, DateNotificationViewModel;
    // names chosen here; the button's name is the event's).
    enum class Button { HOME_PAYMENT_NOTIFY_BUTTON_SAVE, HOME_PAYMENT_NOTIFY_BUTTON_CANCEL }

    data class BalanceNotificationOpened(val homeId: Long) : HomeAnalyticsEvent {
        override val eventName: String get() = "home_payment_notify_balance_view"
        override val params: Map<String, Any?> get() = mapOf("home_id" to homeId)
    }

    data class Payment(val homeId: Long, val amount: java.math.BigDecimal, val button: Button) : HomeAnalyticsEvent {
        override val eventName: String get() = button.name.lowercase()
        /**
         * type is the constant balance, which tells these save and cancel events apart from
         * SaveNotification's, which share the same Button names.
         */
        override val params: Map<String, Any?> get() = mapOf("home_id" to homeId, "amount" to amount, "type" to "balance")
    }

    /**
     * The date counterpart of BalanceNotificationOpened, logged with home_id only.
     */
    data class PersonalDateNotificationViewed(val homeId: Long) : HomeAnalyticsEvent {
        override val eventName: String get() = "home_payment_notify_date_view"
        override val params: Map<String, Any?> get() = mapOf("home_id" to homeId)
    }

    data class SaveNotification(
        val homeId: Long,
        val date: String?,
        val time: String?,
        val isLoadPayment: Boolean,
        val button: Button,
    ) : HomeAnalyticsEvent {
        override val eventName: String get() = button.name.lowercase()
        /**
         * type is date here. date and time may be null and are then sent as null, and load_payment
         * carries isLoadPayment.
         */
        override val params: Map<String, Any?>
            get() = mapOf("home_id" to homeId, "date" to date, "time" to time, "load_payment" to isLoadPayment, "type" to "date")
    }
}
