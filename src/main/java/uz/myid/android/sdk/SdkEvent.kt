package uz.myid.android.sdk

/**
 * Sealed, so every event is one of the cases below and a `when` over SdkEvent can be exhaustive.
 * Each case sets its eventName as a fixed string, so renaming a class does not change the name
 * that is sent.
 */
sealed interface SdkEvent : AnalyticsEvent {
    /**
     * Cases that do not override this send no parameters: null, not an empty map.
     */
    override val params: Map<String, Any?>?
        get() = null

    data object CreatePinWithMindbox : SdkEvent {
        override val eventName: String = "create_pin_view"
        override fun screenName(): String? = "CreatePin"
        /**
         * Only this case and LanguageView set userInfo, each with the EMPTY_BODY flag set to true.
         * Only this case sets a screenName.
         */
        override fun userInfo(): Map<String, Any>? = mapOf(UserInfoKey.EMPTY_BODY.key to true)
    }

    data object LanguageView : SdkEvent {
        override val eventName: String = "language_view"
        override fun userInfo(): Map<String, Any>? = mapOf(UserInfoKey.EMPTY_BODY.key to true)
    }

    data class LanguagePicked(val language: String) : SdkEvent {
        override val eventName: String = "language_click"
        /**
         * The getter builds a new map on every read from the current property value.
         */
        override val params: Map<String, Any?>
            get() = hashMapOf(AnalyticsParam.ACTION.key to language)
    }

    data class CreatePinInput(val isFilled: Int) : SdkEvent {
        override val eventName: String = "create_pin_input"
        /**
         * isFilled is widened to Long, so the map holds a Long even though the field is an Int;
         * for example, 1 becomes 1L.
         */
        override val params: Map<String, Any?>
            get() = hashMapOf(AnalyticsParam.IS_FILLED.key to isFilled.toLong())
    }

    data class CreatePinEyeClick(val isVisible: Boolean) : SdkEvent {
        override val eventName: String = "create_pin_eye_click"
        /**
         * Visibility is sent as the Int 1 or 0 under ACTION, not as a Boolean. It also stays an
         * Int, unlike the Long used for isFilled.
         */
        override val params: Map<String, Any?>
            get() = hashMapOf(AnalyticsParam.ACTION.key to if (isVisible) 1 else 0)
    }

    data object CreatePinConfirmView : SdkEvent {
        override val eventName: String = "repeat_pin_view"
    }

    data class CreatePinConfirmInput(val isFilled: Int) : SdkEvent {
        override val eventName: String = "repeat_pin_input"
        override val params: Map<String, Any?>
            get() = hashMapOf(AnalyticsParam.IS_FILLED.key to isFilled.toLong())
    }

    data class CreatePinConfirmEyeClick(val isVisible: Boolean) : SdkEvent {
        override val eventName: String = "repeat_pin_eye_click"
        override val params: Map<String, Any?>
            get() = hashMapOf(AnalyticsParam.ACTION.key to if (isVisible) 1 else 0)
    }

    data class ResetPinInput(val isFilled: Int) : SdkEvent {
        /**
         * The ResetPin cases use the add_new_pin and repeat_new_pin names, which are separate from
         * the create_pin and repeat_pin names above.
         */
        override val eventName: String = "add_new_pin_input"
        override val params: Map<String, Any?>
            get() = hashMapOf(AnalyticsParam.IS_FILLED.key to isFilled.toLong())
    }

    data class ResetPinEyeClick(val isVisible: Boolean) : SdkEvent {
        override val eventName: String = "add_new_pin_eye_click"
        override val params: Map<String, Any?>
            get() = hashMapOf(AnalyticsParam.ACTION.key to if (isVisible) 1 else 0)
    }

    data class ResetPinConfirmInput(val isFilled: Int) : SdkEvent {
        override val eventName: String = "repeat_new_pin_input"
        override val params: Map<String, Any?>
            get() = hashMapOf(AnalyticsParam.IS_FILLED.key to isFilled.toLong())
    }

    data class ResetPinConfirmEyeClick(val isVisible: Boolean) : SdkEvent {
        override val eventName: String = "repeat_new_pin_eye_click"
        override val params: Map<String, Any?>
            get() = hashMapOf(AnalyticsParam.ACTION.key to if (isVisible) 1 else 0)
    }

    data object BirthdateView : SdkEvent {
        override val eventName: String = "set_birthday_view"
    }

    data object BirthdateContinueClick : SdkEvent {
        override val eventName: String = "set_birthday_continue_click"
    }

    data object BirthdateDialogView : SdkEvent {
        /**
         * The name ends in "_show", not "_view" like the other screen events.
         */
        override val eventName: String = "set_birthday_show"
    }

    data object BirthdateDialogContinueClick : SdkEvent {
        override val eventName: String = "popup_birthday_continue_click"
    }

    data object GenderView : SdkEvent {
        override val eventName: String = "gender_view"
    }

    data class GenderClick(val gender: String) : SdkEvent {
        override val eventName: String = "gender_click"
        override val params: Map<String, Any?>
            get() = hashMapOf(AnalyticsParam.ACTION.key to gender)
    }

    data object OldPersonalDetailsView : SdkEvent {
        override val eventName: String = "input_fio_view"
    }

    data object OldPersonalDetailsContinueClick : SdkEvent {
        override val eventName: String = "input_fio_button_click"
    }

    data object OpenWalletView : SdkEvent {
        override val eventName: String = "open_wallet_view"
    }

    data object OpenWalletContinueClick : SdkEvent {
        override val eventName: String = "open_wallet_continue_click"
    }

    data object OpenWalletOfferClick : SdkEvent {
        override val eventName: String = "open_wallet_offer_click"
    }

    data object SelectRegionView : SdkEvent {
        override val eventName: String = "select_region_view"
    }

    data class SelectRegionClick(val region: String) : SdkEvent {
        override val eventName: String = "select_region_click"
        override val params: Map<String, Any?>
            get() = hashMapOf(AnalyticsParam.ACTION.key to region)
    }

    data object SelectRegionSkipClick : SdkEvent {
        override val eventName: String = "select_region_skip_click"
    }

    data object AddCardView : SdkEvent {
        override val eventName: String = "add_card_view"
    }

    data class ChooseCardTypeClick(val type: String) : SdkEvent {
        /**
         * Sent as add_card_click, a name that does not follow the class name.
         */
        override val eventName: String = "add_card_click"
        override val params: Map<String, Any?>
            get() = hashMapOf(AnalyticsParam.ACTION.key to type)
    }

    data object ChooseCardTypeSkip : SdkEvent {
        override val eventName: String = "add_card_skip_click"
    }
}
