package uz.myid.android.sdk

/**
 * The Visa transfer's analytics events (written from TransferVisaCardViewModel, the members it
 * sends): the receiver card's type when the holder screen shows and when its data is handed on,
 * and a holder name field that fails its check. Event names and keys chosen from the member names.
 */
sealed class TransferEvent : AnalyticsEvent {

    enum class FieldType(val key: String) {
        NAME("name"),
        SURNAME("surname"),
    }

    /** The transfer screen's default phone offer (TransferChatViewModel2; name chosen). */
    enum class Phone(override val eventName: String) : AnalyticsEvent {
        DEFAULT_SHOWN("transfer_default_phone_show"),
    }

    data class CardTypeLoaded(val cardType: String) : TransferEvent() {
        override val eventName: String get() = "visa_transfer_card_type_loaded"
        override val params: Map<String, Any?> get() = mapOf("card_type" to cardType)
    }

    data class CardTypeChanged(val cardType: String) : TransferEvent() {
        override val eventName: String get() = "visa_transfer_card_type_changed"
        override val params: Map<String, Any?> get() = mapOf("card_type" to cardType)
    }

    data class FieldError(val fieldType: FieldType) : TransferEvent() {
        override val eventName: String get() = "visa_transfer_field_error"
        override val params: Map<String, Any?> get() = mapOf("field" to fieldType.key)
    }
}
