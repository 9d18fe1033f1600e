package uz.myid.android.sdk

/*
 * The assistant chat's analytics events under the names ChatViewModel tracks them by, written
 * from its calls. Where an event of the same step already stands (the "ai_mini_..." events of the
 * collapsed chat, "ai_..." of the full-screen one), the name points at it; the others are small
 * events of their own, named in the same way.
 */

typealias InputClickedEvent = AiMainInput
typealias OtpDecisionEvent = AIMiniTransferConfirmCodeClick
typealias P2pPaymentStatusEvent = AIMiniTransferStatusShow
typealias P2pWidgetActionEvent = AiMiniTransferConfirmClick
typealias P2pWidgetActionExpandedEvent = AiTransferConfirmClickEvent
typealias PaymentStatusEvent = AIMiniPaymentStatusShow
typealias PaymentStatusExpandedEvent = AiPaymentStatusShow
typealias SuggestionClickedEvent = AIMiniMainHotkeysClick
typealias WidgetActionEvent = AiMiniPaymentConfirmClick

/** The sound of the replies turned on. */
object SoundEnabledEvent : AnalyticsEvent by AIMainVolumeClick(true)

/** The sound of the replies turned off. */
object SoundDisabledEvent : AnalyticsEvent by AIMainVolumeClick(false)

/** The reply being written was stopped. */
object StopClickedEvent : AnalyticsEvent by AIMiniPauseClickEvent.INSTANCE

/** A chat event without parameters. */
sealed class ChatAssistantEvent(override val eventName: String) : AnalyticsEvent

object OtpResendEvent : ChatAssistantEvent("ai_mini_transfer_confirm_code_resend_click")
object OtpResendExpandedEvent : ChatAssistantEvent("ai_transfer_confirm_code_resend_click")
object P2pWidgetExpiredEvent : ChatAssistantEvent("ai_mini_transfer_confirm_expired")
object P2pWidgetExpiredExpandedEvent : ChatAssistantEvent("ai_transfer_confirm_expired")
object P2pWidgetShownEvent : ChatAssistantEvent("ai_mini_transfer_confirm_show")
object PrimaryActionEvent : ChatAssistantEvent("ai_mini_main_primary_click")
object PrimaryActionExpandedEvent : ChatAssistantEvent("ai_main_primary_click")
object SecondaryActionEvent : ChatAssistantEvent("ai_mini_main_secondary_click")
object SecondaryActionExpandedEvent : ChatAssistantEvent("ai_main_secondary_click")
object ServiceUnavailableEvent : ChatAssistantEvent("ai_mini_service_unavailable_show")
object SessionResetEvent : ChatAssistantEvent("ai_session_reset")
object UserResetEvent : ChatAssistantEvent("ai_user_reset")
object VoiceRecordingStartedEvent : ChatAssistantEvent("ai_main_voice_start")
object WidgetShownEvent : ChatAssistantEvent("ai_mini_widget_show")
object WidgetShownExpandedEvent : ChatAssistantEvent("ai_widget_show")
object WidgetTimeoutEvent : ChatAssistantEvent("ai_widget_timeout")

/** The chat shown collapsed ([Screen.MAIN]) or full screen, with whether its voice is on. */
data class AssistantScreenEvent(val screen: Screen, val isVoiceOn: Boolean) : AnalyticsEvent {
    enum class Screen(val eventName: String) {
        MAIN("ai_mini_main_show"),
        FULLSCREEN("ai_main_show"),
    }

    override val eventName: String get() = screen.eventName

    override val params: Map<String, Any?>
        get() = mapOf(AnalyticsParam.STATUS.key to if (isVoiceOn) "on" else "off")
}

/** An error text shown in the chat. */
data class ErrorShownEvent(val errorText: String) : AnalyticsEvent {
    override val eventName: String get() = "ai_error_show"

    override val params: Map<String, Any?>
        get() = mapOf(AnalyticsParam.ERROR_REASON.key to errorText)
}

/** A notice shown in the chat, with its text and icon. */
data class NoticeShownEvent(val text: String, val icon: Icon) : AnalyticsEvent {
    enum class Icon(val value: String) {
        EXCLAMATION_MARK("exclamation_mark"),
        QUESTION("question"),
    }

    override val eventName: String get() = "ai_notice_show"

    override val params: Map<String, Any?>
        get() = mapOf(AnalyticsParam.NAME.key to text, AnalyticsParam.TYPE.key to icon.value)
}

/** The OTP code typed, filled or not. */
data class OtpCodeEnteredEvent(val isFilled: Boolean) : AnalyticsEvent {
    override val eventName: String get() = "ai_mini_transfer_confirm_code_input"

    override val params: Map<String, Any?>
        get() = mapOf(AnalyticsParam.IS_FILLED.key to if (isFilled) 1 else 0)
}

/** The OTP code confirmed or declined in the full-screen chat. */
data class OtpDecisionExpandedEvent(val confirmed: Boolean) : AnalyticsEvent {
    override val eventName: String get() = "ai_transfer_confirm_code_click"

    override val params: Map<String, Any?>
        get() = mapOf(AnalyticsParam.ACTION.key to if (confirmed) "yes" else "no")
}

/** A transfer's status shown in the full-screen chat. */
data class P2pPaymentStatusExpandedEvent(val status: Status, val amount: String?) : AnalyticsEvent {
    /** A payment's status as the payment events send it. */
    enum class Status(val value: String) {
        Success("success"),
        InProgress("in_progress"),
        Error("error"),
    }

    override val eventName: String get() = "ai_transfer_status_show"

    override val params: Map<String, Any?>
        get() = buildMap {
            put(AnalyticsParam.STATUS.key, status.value)
            if (amount != null) put(AnalyticsParam.AMOUNT.key, amount)
        }
}

/** The record button tapped to start or to stop a voice message. */
data class RecordButtonClickedEvent(val isStart: Boolean) : AnalyticsEvent {
    override val eventName: String get() = "ai_main_voice_click"

    override val params: Map<String, Any?>
        get() = mapOf(AnalyticsParam.ACTION.key to if (isStart) "start" else "stop")
}

/** A suggestion tapped in the full-screen chat. */
data class SuggestionClickedExpandedEvent(val action: String) : AnalyticsEvent {
    override val eventName: String get() = "ai_main_hotkeys_click"

    override val params: Map<String, Any?>
        get() = mapOf(AnalyticsParam.ACTION.key to action)
}

/** A payment confirmed or declined in the full-screen chat. */
data class WidgetActionExpandedEvent(val confirmed: Boolean) : AnalyticsEvent {
    override val eventName: String get() = "ai_payment_confirm_click"

    override val params: Map<String, Any?>
        get() = mapOf(AnalyticsParam.ACTION.key to if (confirmed) "yes" else "no")
}

/** A payment widget expired in the collapsed chat. */
data class WidgetExpiredEvent(val serviceId: String) : AnalyticsEvent {
    override val eventName: String get() = "ai_mini_payment_confirm_expired"

    override val params: Map<String, Any?>
        get() = mapOf(AnalyticsParam.SERVICE_ID.key to serviceId)
}

/** A payment widget expired in the full-screen chat. */
data class WidgetExpiredExpandedEvent(val serviceId: String) : AnalyticsEvent {
    override val eventName: String get() = "ai_payment_confirm_expired"

    override val params: Map<String, Any?>
        get() = mapOf(AnalyticsParam.SERVICE_ID.key to serviceId)
}
