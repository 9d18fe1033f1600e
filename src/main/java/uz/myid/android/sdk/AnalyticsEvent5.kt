/*
 * Defines the analytics events for the OTP confirmation, PIN creation, phone entry, language
 * choice, public offer and registration or authorization steps, as one closed set of
 * AnalyticsEvent types. Each event supplies a fixed eventName string. Events with no extra data
 * inherit null params, and the rest build a small map keyed by AnalyticsParam keys. Parameter-free
 * events are data objects, so each one is a single shared instance. Events carrying a value are
 * data classes, so two events with equal values compare equal.
 */
package uz.myid.android.sdk

sealed interface AnalyticsEvent5 : AnalyticsEvent {
    /**
     * Null is the shared default meaning "no parameters", and every event that does not override
     * params reports it.
     */
    override val params: Map<String, Any>? get() = null

    data object OtpResendClick : AnalyticsEvent5 {
        override val eventName: String = "otp_resend_click"
    }

    data class OtpResendActionClick(val action: String) : AnalyticsEvent5 {
        override val eventName: String = "otp_resend_popup_button_click"

        /**
         * A new HashMap is built on each read, so every caller gets its own mutable map holding
         * just the action under the ACTION key.
         */
        override val params: Map<String, Any>? get() {
            return hashMapOf<String, Any>().apply {
                put(AnalyticsParam.ACTION.key, action)
            }
        }
    }

    data object OtpContinueClick : AnalyticsEvent5 {
        override val eventName: String = "otp_continue_click"
    }

    data class OtpErrorDialogShow(val action: String) : AnalyticsEvent5 {
        override val eventName: String = "otp_error_popup_show"

        override val params: Map<String, Any>? get() {
            return hashMapOf<String, Any>().apply {
                put(AnalyticsParam.ACTION.key, action)
            }
        }
    }

    data object OtpSupportClick : AnalyticsEvent5 {
        override val eventName: String = "reg_otp_support_click"
    }

    data object PinView : AnalyticsEvent5 {
        /**
         * BiometricCheck is nested inside this object, so code refers to it through PinView. It is
         * still its own AnalyticsEvent5 with a separate eventName.
         */
        override val eventName: String = "add_pin_view"

        /** The Click Pass PIN screen read whether the fingerprint can be used (name chosen). */
        data object BiometricCheck : AnalyticsEvent5 {
            override val eventName: String = "pin_biometric_check"
        }
    }

    data class PinEyeClick(val isVisible: Boolean) : AnalyticsEvent5 {
        override val eventName: String = "add_pin_eye_click"
        override val params: Map<String, Any>? get() {
            return hashMapOf<String, Any>().apply {
                // The ACTION key holds a number here rather than a string: true is sent as 1 and
                // false as 0.
                put(AnalyticsParam.ACTION.key, if (isVisible) 1 else 0)
            }
        }
    }

    data object PinEntered : AnalyticsEvent5 {
        override val eventName: String = "add_pin_input"
    }

    data class OtpInput(val isFilled: Int) : AnalyticsEvent5 {
        override val eventName: String = "otp_input"
        override val params: Map<String, Any>? get() {
            return hashMapOf<String, Any>().apply {
                // The Int is widened to Long, so OtpInput(1) stores 1L, while PhoneInput stores an
                // Int for the same IS_FILLED key.
                put(AnalyticsParam.IS_FILLED.key, isFilled.toLong())
            }
        }
    }

    data object NewPinView : AnalyticsEvent5 {
        override val eventName: String = "add_new_pin_view"
    }

    data object ForgotClickPin : AnalyticsEvent5 {
        override val eventName: String = "add_pin_forgot_pass_click"
    }

    data object FingerprintClick : AnalyticsEvent5 {
        override val eventName: String = "add_pin_fingerprint_click"
    }

    data object NewPinConfirmView : AnalyticsEvent5 {
        override val eventName: String = "repeat_new_pin_view"
    }

    data object ResetPinDialogCancelClick : AnalyticsEvent5 {
        override val eventName: String = "add_pin_reset_pin_cancel_click"
    }

    data object ResetPinDialogConfirmClick : AnalyticsEvent5 {
        override val eventName: String = "add_pin_reset_pin_yes_click"
    }

    data object NewPinConfirmDialogActionClick : AnalyticsEvent5 {
        override val eventName: String = "repeat_new_pin_popup_button_click"
    }

    data object NewPinConfirmDialogShow : AnalyticsEvent5 {
        override val eventName: String = "repeat_new_pin_popup_show"
    }

    data object PhoneView : AnalyticsEvent5 {
        override val eventName: String = "add_phone_view"
        /**
         * The function reads screenName only when it is called, which is after the object's
         * initializers have run, so declaring the property below does not matter.
         */
        override fun screenName(): String = screenName

        private val screenName = "EnteringNumber"

        /**
         * This map is built once per object and returned by every userInfo() call, so all callers
         * share one instance holding EMPTY_BODY set to true.
         */
        private val paramsMap = mapOf<String, Any>(
            UserInfoKey.EMPTY_BODY.key to true
        )

        override fun userInfo(): Map<String, Any> = paramsMap
    }

    data class PhoneInput(val isFilled: Boolean) : AnalyticsEvent5 {
        override val eventName: String = "add_phone_input"

        override val params: Map<String, Any>? get() {
            return hashMapOf<String, Any>().apply {
                // The Boolean is encoded as an Int: true becomes 1 and false becomes 0.
                put(AnalyticsParam.IS_FILLED.key, if (isFilled) 1 else 0)
            }
        }
    }

    data object PhoneContinueClick : AnalyticsEvent5 {
        override val eventName: String = "add_phone_continue_click"
    }

    data class PhoneErrorDialogShow(val action: String?) : AnalyticsEvent5 {
        override val eventName: String = "add_phone_error_popup_show"
        override val params: Map<String, Any>? get() {
            return hashMapOf<String, Any>().apply {
                // The map's value type is non-null Any, so a null action is stored as an empty
                // string and the ACTION key is always present.
                put(AnalyticsParam.ACTION.key, action ?: "")
            }
        }
    }

    data object PhoneSupportClick : AnalyticsEvent5 {
        override val eventName: String = "reg_phone_support_click"
    }

    data object PhoneLanguageBottomSheetShow : AnalyticsEvent5 {
        override val eventName: String = "add_phone_language_popup_show"
    }

    data class PhoneLanguageBottomSheetActionClick(val action: String) : AnalyticsEvent5 {
        override val eventName: String = "add_phone_language_popup_click"
        override val params: Map<String, Any>? get() {
            return hashMapOf<String, Any>().apply {
                put(AnalyticsParam.ACTION.key, action)
            }
        }
    }

    data object PhoneLanguageClick : AnalyticsEvent5 {
        override val eventName: String = "add_phone_language_click"
    }

    data class UserRegistered(val clientId: Long?) : AnalyticsEvent5 {
        /**
         * In this interface only UserRegistered and UserAuthorized set sendable to true.
         */
        override val sendable: Boolean = true
        override val eventName: String = "registered"
        override val params: Map<String, Any>? get() {
            // A null clientId makes params null, the same as the interface default. Otherwise the
            // result is a one-entry read-only map, for example CLIENT_ID to 42L.
            return clientId?.let { mapOf(AnalyticsParam.CLIENT_ID.key to it) }
        }
    }

    data class UserAuthorized(val clientId: Long?) : AnalyticsEvent5 {
        override val sendable: Boolean = true
        override val eventName: String = "authorized"
        override val params: Map<String, Any>? get() {
            // This follows the same rule as UserRegistered: no clientId gives no params, and a
            // present one gives a single CLIENT_ID entry.
            return clientId?.let { mapOf(AnalyticsParam.CLIENT_ID.key to it) }
        }
    }

    data object PublicOfferClick : AnalyticsEvent5 {
        override val eventName: String = "add_phone_public_offer_click"
    }

    data object PublicOfferView : AnalyticsEvent5 {
        override val eventName: String = "public_offer_view"
    }

    data object ConfirmationView : AnalyticsEvent5 {
        override val eventName: String = "otp_view"
    }

}
