package uz.myid.android.sdk

/** Analytics of the QR reader screen (event names chosen here: none stands in the code). */
sealed interface UiEvent : AnalyticsEvent {
    /** The payment confirmation's success closed (PaymentConfirmationViewModel; name chosen here). */
    data class ServiceSuccess(val serviceId: Long, val amount: java.math.BigDecimal) : UiEvent {
        override val eventName = "payment_confirmation_success"
        override val params: Map<String, Any?>
            get() = mapOf("service_id" to serviceId, "amount" to amount)
    }

    /** A payment result's button pressed (PaymentConfirmationViewModel; name chosen here). */
    data class ResultActionClicked(val action: String, val serviceId: Long) : UiEvent {
        override val eventName = "payment_confirmation_result_action"
        override val params: Map<String, Any?>
            get() = mapOf("action" to action, "service_id" to serviceId)
    }

    /** The fast (QR) payment screen's events (names chosen here). */
    data object FastPaymentOpened : UiEvent {
        override val eventName = "fast_payment_view"
    }

    data object FastPaymentInfoClick : UiEvent {
        override val eventName = "fast_payment_info_click"
    }

    data object FastPaymentCardClick : UiEvent {
        override val eventName = "fast_payment_card_click"
    }

    data object AddLoyaltyCardClick : UiEvent {
        override val eventName = "fast_payment_add_loyalty_card_click"
    }

    /** The Click Pass screen closed by its close action (ClickPassViewModel; name chosen here). */
    data object DismissClicked : UiEvent {
        override val eventName = "fast_payment_close_click"
    }

    data object CardPickerShown : UiEvent {
        override val eventName = "fast_payment_card_picker_view"
    }

    data class CardSelected(val cardType: String) : UiEvent {
        override val eventName = "fast_payment_card_selected"
        override val params: Map<String, Any?>
            get() = mapOf("card_type" to cardType)
    }

    data object ScreenOpened : UiEvent {
        override val eventName = "qr_scanner_view"
    }

    /** A Click Pass (indoor) payment that a push reports as paid (name and keys chosen here). */
    data class IndoorPayment(val serviceId: Long?, val serviceName: String?, val orderId: String, val amount: java.math.BigDecimal) : UiEvent {
        override val eventName = "indoor_payment"
        override val params: Map<String, Any?>
            get() = mapOf("service_id" to serviceId, "service_name" to serviceName, "order_id" to orderId, "amount" to amount)
    }

    /** A button of the scanner pressed, with the torch state at that moment. */
    data class Scan(val source: Source, val torchOn: Boolean) : UiEvent {
        enum class Source(val value: String) { Flashlight("flashlight"), ClickPass("click_pass"), FromGallery("gallery") }

        override val eventName = "qr_scanner_click"
        override val params: Map<String, Any?>
            get() = mapOf("source" to source.value, "torch" to torchOn)
    }

    /** The payment confirmation screen. */
    sealed interface Confirmation : UiEvent {
        /** The card picker sheet opened from the confirmation screen (event name chosen here). */
        companion object : Confirmation {
            override val eventName = "payment_confirm_card_picker_view"
        }

        /** Which request a confirmation sends: a payment, an invoice, a card order or a BNPL checkout. */
        enum class PaymentKind { Payment, InvoivePay, CardOrder, BNPL }

        // The screen's analytics (event names chosen here: none stands in the code).
        data class ScreenOpened(val serviceId: Long) : Confirmation {
            override val eventName = "payment_confirm_view"
            override val params: Map<String, Any?> get() = mapOf("service_id" to serviceId)
        }

        data class PaymentAction(val name: String, val serviceId: Long) : Confirmation {
            override val eventName = "payment_confirm_action"
            override val params: Map<String, Any?> get() = mapOf("action" to name, "service_id" to serviceId)
        }

        data class PaymentActionDone(val name: String, val serviceId: Long) : Confirmation {
            override val eventName = "payment_confirm_action_done"
            override val params: Map<String, Any?> get() = mapOf("action" to name, "service_id" to serviceId)
        }

        data class PaymentOpened(val name: String, val serviceId: Long) : Confirmation {
            override val eventName = "payment_confirm_opened"
            override val params: Map<String, Any?> get() = mapOf("target" to name, "service_id" to serviceId)
        }

        data class PaymentResultShown(val message: String?, val serviceId: Long, val amount: java.math.BigDecimal) : Confirmation {
            override val eventName = "payment_result_view"
            override val params: Map<String, Any?>
                get() = mapOf("message" to message, "service_id" to serviceId, "amount" to amount)
        }

        data class PaymentClosed(val serviceId: Long, val amount: java.math.BigDecimal) : Confirmation {
            override val eventName = "payment_result_close"
            override val params: Map<String, Any?> get() = mapOf("service_id" to serviceId, "amount" to amount)
        }

        data object RequestSwitchClicked : Confirmation {
            override val eventName = "payment_confirm_request_switch"
        }

        data object CancelClicked : Confirmation {
            override val eventName = "payment_confirm_cancel"
        }
    }

    /** The loyalty programme picker was opened (PickLoyaltyCardTypeActivity; name chosen here). */
    data object ScreenView : UiEvent {
        override val eventName = "loyalty_partners_view"
    }

    /** The add (isFirst) or edit screen of a loyalty card was opened (name chosen here). */
    data class Opened(val isFirst: Boolean) : UiEvent {
        override val eventName = "loyalty_card_form_view"
        override val params: Map<String, Any?>
            get() = mapOf("is_first" to isFirst)
    }

    /** Save pressed on the loyalty card form, with the programme's title (name chosen here). */
    data class SaveClicked(val title: String, val isFirst: Boolean) : UiEvent {
        override val eventName = "loyalty_card_save_click"
        override val params: Map<String, Any?>
            get() = mapOf("title" to title, "is_first" to isFirst)
    }

    /** A loyalty programme was picked to add a card for (name chosen here). */
    data object PartnerSelected : UiEvent {
        override val eventName = "loyalty_partner_selected"
    }

    /** The services container was shown or hidden (ServiceContainerFragment; name chosen here). */
    class ScreenVisibility : UiEvent {
        override val eventName = "services_screen_visibility"
    }

    /** The offline merchant list's events (names chosen here). */
    data class ItemCountSelected(val categoryId: Int) : UiEvent {
        override val eventName = "offline_services_count_click"
        override val params: Map<String, Any?>
            get() = mapOf("category_id" to categoryId)
    }

    data class CategorySelected(val categoryId: Int, val serviceId: Long) : UiEvent {
        override val eventName = "offline_services_service_click"
        override val params: Map<String, Any?>
            get() = mapOf("category_id" to categoryId, "service_id" to serviceId)
    }

    data class InputCleared(val hadText: Boolean, val text: String, val categoryId: Int?) : UiEvent {
        override val eventName = "offline_services_input_clear"
        override val params: Map<String, Any?>
            get() = mapOf("had_text" to hadText, "text" to text, "category_id" to categoryId)
    }

    class ShowLoading : UiEvent {
        override val eventName = "offline_services_qr_loading"
    }

    data class OpenCategory(val categoryId: Int) : UiEvent {
        override val eventName = "offline_services_category_open"
        override val params: Map<String, Any?>
            get() = mapOf("category_id" to categoryId)
    }
}

/** The scanner's actions as the tracker (BaseActivity2.trackEvent) records them. */
sealed class ScanAction(private val actionName: String) : ParamsProvider2 {
    data object Flashlight : ScanAction("qr_flashlight")
    data object ClickPass : ScanAction("qr_click_pass")
    data object FromGallery : ScanAction("qr_from_gallery")
    data object Chat : ScanAction("qr_chat")

    override fun getName(): String = actionName

    override fun getParams(): Map<Any?, Any?> = emptyMap()
}
