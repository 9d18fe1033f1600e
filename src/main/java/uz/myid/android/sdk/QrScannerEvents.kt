package uz.myid.android.sdk

/** Analytics of the QR reader screen (event names chosen here: none stands in the code). */
sealed interface UiEvent : AnalyticsEvent {
    data object ScreenOpened : UiEvent {
        override val eventName = "qr_scanner_view"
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

    /** The services container was shown or hidden (ServiceContainerFragment; name chosen here). */
    class ScreenVisibility : UiEvent {
        override val eventName = "services_screen_visibility"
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
