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
