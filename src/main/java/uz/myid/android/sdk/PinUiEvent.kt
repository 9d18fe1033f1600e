package uz.myid.android.sdk

/** Analytics of the PIN screens' info dialog and back button; [screen] names the PIN screen. */
sealed interface PinUiEvent : AnalyticsEvent {

    data object Back : PinUiEvent {
        override val eventName: String get() = "pin_back_click"
    }

    /** The info icon was tapped. */
    data object Finish : PinUiEvent {
        override val eventName: String get() = "pin_info_click"
    }

    /** The info dialog was shown on [screen]. */
    data class RepeatPin(val screen: String) : PinUiEvent {
        override val eventName: String get() = "pin_info_dialog_show"
        override val params: Map<String, Any?> get() = mapOf("screen" to screen)
    }

    /** The info dialog's [action] was tapped on [screen]. */
    data class Navigate(val action: String, val screen: String) : PinUiEvent {
        override val eventName: String get() = "pin_info_dialog_action_click"
        override val params: Map<String, Any?> get() = mapOf("action" to action, "screen" to screen)
    }
}
