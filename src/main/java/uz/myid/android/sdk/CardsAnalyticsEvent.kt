/*
 * Defines the closed set of analytics events raised by the card screens. Each event carries a
 * fixed eventName and, optionally, a params map whose keys come from AnalyticsParam. Singleton
 * objects send no parameters and fall back to the interface's null default. Data classes rebuild
 * their map on every read from their constructor values. The same conventions repeat throughout: a
 * Boolean is sent as the integer 1 or 0, a nullable type string is sent as an empty string, and
 * enum-like inputs are sent through their key() result.
 */
package uz.myid.android.sdk

/**
 * Because the interface is sealed, its implementations must live in the same module and package,
 * so a `when` over CardsAnalyticsEvent can be exhaustive.
 */
sealed interface CardsAnalyticsEvent : AnalyticsEvent {
    /**
     * A null default means "no parameters". Subtypes that do send data narrow this to a non-null
     * Map, which Kotlin allows for an overriding val.
     */
    override val params: Map<String, Any>?
        get() = null

    //card main screen view
    //$eventdescription: cards_view
    data object CardView : CardsAnalyticsEvent {
        override val eventName = "cards_view"
    }

    /**
     * The type is a raw String sent unchanged, while the input-screen events below take a
     * CardActionType and send its key().
     */
    data class CardsMyCardClick(
        val type: String
    ) : CardsAnalyticsEvent {
        override val eventName = "cards_my_card_click"
        override val params: Map<String, Any>
            get() {
                // Every read of params builds a fresh map, so the values always match the
                // constructor arguments and nothing is cached.
                return mapOf(
                    AnalyticsParam.PAYMENT_TYPE.key to type
                )
            }
    }

    //fast add card screen view
    //$eventdescription: cards_fast_add_view
    data object CardsFastAddCardView : CardsAnalyticsEvent {
        override val eventName = "cards_fast_add_view"
    }

    //fast add card screen button add click
    //$eventdescription: cards_fast_add_click
    data object CardsFastAddCardClick : CardsAnalyticsEvent {
        override val eventName = "cards_fast_add_click"
    }

    //card add screen view
    //описание: открылся экран добавления карты
    //$eventdescription: StartedAddingCard
    data object CardsAddView : CardsAnalyticsEvent {
        override val eventName = "cards_add_view"
        /**
         * statusEvent is a second label, separate from eventName. It is not put into params.
         */
        val statusEvent = "StartedAddingCard"

        /**
         * eventDescription only returns statusEvent, so both always hold the same string.
         */
        val eventDescription: String
            get() = statusEvent
    }

    ////card add screen button add click
    //$eventdescription: cards_add_card_click
    data object CardsAddCardClick : CardsAnalyticsEvent {
        override val eventName = "cards_add_card_click"
    }

    //add error show
    //$eventdescription: cards_add_error_show
    data class CardsAddErrorShow(
        val errorReason: String
    ) : CardsAnalyticsEvent {
        override val eventName = "cards_add_error_show"

        /**
         * The reason string is sent exactly as given, with no trimming or length limit applied
         * here.
         */
        override val params: Map<String, Any>
            get() {
                return mapOf(
                    AnalyticsParam.ERROR_REASON.key to errorReason
                )
            }
    }

    //select existing card screen button “Add card” click
    //$eventdescription: cards_bottom_add_card_click
    data object CardsBottomAddCardClick : CardsAnalyticsEvent {
        override val eventName = "cards_bottom_add_card_click"
    }

    //select existing card screen button change card click
    //$eventdescription: cards_add_click
    data class CardsChooseCardClick(
        val action: CardActionType
    ) : CardsAnalyticsEvent {
        /**
         * The chosen action reaches the map only through action.key(), so the event name alone
         * does not tell which action was taken.
         */
        override val eventName = "cards_add_click"
        override val params: Map<String, Any>
            get() {
                return mapOf(
                    AnalyticsParam.ACTION.key to action.key()
                )
            }
    }

    //add card user as new screen view
    //$eventdescription: Add_Card_Of_New_User
    data object AddCardAsNewUser : CardsAnalyticsEvent {
        /**
         * The name is mixed-case, unlike the snake_case names around it, and is passed on exactly
         * as written.
         */
        override val eventName = "Add_Card_Of_New_User"
    }


    //transfer clicked
    // $eventdescription: cards_transfer_click
    data object CardsTransferClick : CardsAnalyticsEvent {
        override val eventName = "cards_transfer_click"
    }

    // input data screen view
    // $eventdescription: input_data_view
    // type: string
    data class CardsInputDataView(
        private val type: CardActionType,
    ) : CardsAnalyticsEvent {
        override val eventName = "input_data_view"
        override val params: Map<String, Any>
            get() {
                return mapOf(
                    AnalyticsParam.PAYMENT_TYPE.key to type.key()
                )
            }
    }

    //click to make main card
    //$eventdescription: input_data_make_main_click
    //setting:int64
    //0 - unchecked
    //1 - checked
    data class CardsMakeMainClick(
        private val isChecked: Boolean,
        private val type: CardActionType,
    ) : CardsAnalyticsEvent {
        override val eventName = "input_data_make_main_click"
        override val params: Map<String, Any>
            get() {
                return mapOf(
                    AnalyticsParam.SETTING.key to if (isChecked) 1 else 0,
                    AnalyticsParam.PAYMENT_TYPE.key to type.key()
                )
            }
    }

    // click to button add card
    // $eventdescription: input_data_button_add_click
    data class CardsButtonAddClick(
        val type: CardActionType
    ) : CardsAnalyticsEvent {
        override val eventName = "input_data_button_add_click"
        override val params: Map<String, Any>
            get() {
                return mapOf(
                    AnalyticsParam.PAYMENT_TYPE.key to type.key()
                )
            }
    }

    // number input
    // $eventdescription: input_data_number_input
    // is_filled: integer
    data class CardsNumberInput(
        private val isFilled: Boolean,
        private val type: CardActionType,
    ) : CardsAnalyticsEvent {
        override val eventName = "input_data_number_input"
        override val params: Map<String, Any>
            get() {
                return mapOf(
                    AnalyticsParam.PAYMENT_TYPE.key to type.key(),
                    AnalyticsParam.IS_FILLED.key to if (isFilled) 1 else 0
                )
            }
    }

    // expire date input
    // $eventdescription: input_data_expire_date_input
    // is_filled: integer
    data class CardsExpireDateInput(
        private val isFilled: Boolean,
        private val type: CardActionType,
    ) : CardsAnalyticsEvent {
        override val eventName = "input_data_expire_date_input"
        override val params: Map<String, Any>
            get() {
                return mapOf(
                    AnalyticsParam.PAYMENT_TYPE.key to type.key(),
                    AnalyticsParam.IS_FILLED.key to if (isFilled) 1 else 0
                )
            }
    }

    // name input
    // $eventdescription: input_data_name_input
    // is_filled: integer
    data class CardsNameInput(
        private val isFilled: Boolean,
        private val type: CardActionType,
    ) : CardsAnalyticsEvent {
        override val eventName = "input_data_name_input"
        override val params: Map<String, Any>
            get() {
                return mapOf(
                    AnalyticsParam.PAYMENT_TYPE.key to type.key(),
                    AnalyticsParam.IS_FILLED.key to if (isFilled) 1 else 0
                )
            }
    }

    // cvv input
    // $eventdescription: input_data_cvv_input
    // is_filled: integer
    data class CardsCvvInput(
        private val isFilled: Boolean,
        private val type: CardActionType,
    ) : CardsAnalyticsEvent {
        override val eventName = "input_data_cvv_input"
        override val params: Map<String, Any>
            get() {
                return mapOf(
                    AnalyticsParam.PAYMENT_TYPE.key to type.key(),
                    AnalyticsParam.IS_FILLED.key to if (isFilled) 1 else 0
                )
            }
    }

    // card tab view
    // $eventdescription: setting_card_view
    data class CardsSettingCardView(
        private val type: String?
    ) : CardsAnalyticsEvent {
        override val eventName = "setting_card_view"
        override val params: Map<String, Any>
            get() {
                return mapOf(
                    AnalyticsParam.PAYMENT_TYPE.key to (type ?: "")
                )
            }
    }

    // card “set as main” clicked
    // $eventdescription: setting_card_widget_click
    data class CardsSettingWidgetClick(
        private val action: CardSettingAction,
        private val type: String?
    ) : CardsAnalyticsEvent {
        override val eventName = "setting_card_widget_click"
        override val params: Map<String, Any>
            get() {
                return mapOf(
                    AnalyticsParam.PAYMENT_TYPE.key to (type ?: ""),
                    AnalyticsParam.ACTION.key to action.key()
                )
            }
    }

    // card change qr clicked
    // $eventdescription: setting_card_qr_click
    data class CardsSettingQrClick(
        private val type: String?
    ) : CardsAnalyticsEvent {
        override val eventName = "setting_card_qr_click"
        /**
         * Uses the same null-to-empty fallback as the other setting-card events.
         */
        override val params: Map<String, Any>
            get() {
                return mapOf(
                    AnalyticsParam.PAYMENT_TYPE.key to (type ?: "")
                )
            }
    }

    // card other clicks
    // $eventdescription: setting_card_button_click
    data class CardsSettingButtonClick(
        private val action: CardSettingAction,
        private val type: String?,
        private val setting: Boolean? = null
    ) : CardsAnalyticsEvent {
        override val eventName = "setting_card_button_click"
        override val params: Map<String, Any>
            get() {
                // The base map holds the two keys every button click sends, whether or not setting
                // is given.
                val defaultParams: Map<String, Any> = mapOf(
                    AnalyticsParam.PAYMENT_TYPE.key to (type ?: ""),
                    AnalyticsParam.ACTION.key to action.key()
                )
                // The check also smart-casts setting to Boolean for the conversion below. For
                // example, setting = false adds SETTING = 0, while setting = null leaves the map
                // with its two base keys.
                if (setting != null) {
                    // mapOf returns a read-only map, so the extra key goes into a mutable copy.
                    // defaultParams itself is not changed.
                    return defaultParams.toMutableMap().apply {
                        put(
                            AnalyticsParam.SETTING.key,
                            if (setting) 1 else 0
                        )
                    }
                }
                // This is reached only when setting is null, so exactly PAYMENT_TYPE and ACTION
                // are sent.
                return defaultParams
            }
    }

    // success add button clicked
    // $eventdescription: success_add_button_click
    data class CardsSuccessButtonClick(
        private val action: CardsSection
    ) : CardsAnalyticsEvent {
        override val eventName = "success_add_button_click"
        override val params: Map<String, Any>
            get() {
                return mapOf(
                    AnalyticsParam.ACTION.key to action.key(),
                )
            }
    }

    // success add view
    // $eventdescription: success_add_view
    data class CardsSuccessView(private val type: String) : CardsAnalyticsEvent {
        override val eventName = "success_add_view"
        /**
         * As in CardsAddView, this label is exposed through eventDescription and is not part of
         * params.
         */
        val statusEvent = "SuccessfullyAddCard"

        val eventDescription: String
            get() = statusEvent

        /**
         * The map holds a single PAYMENT_TYPE entry with the raw string.
         */
        override val params: Map<String, Any>
            get() {
                return mapOf(
                    AnalyticsParam.PAYMENT_TYPE.key to type,
                )
            }
    }

}
