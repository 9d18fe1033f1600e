package uz.myid.android.sdk

/**
 * Событие - Нажатие кнопки на главной
 */
data class MainAvailableClick(
    /**
     * Действие - Которое выполняет пользователь
     */
    val action: String
) : AnalyticsEvent {

    /**
     * Fixed name sent for every instance, whatever the action.
     */
    override val eventName: String = "subs_main_available_click"

    /**
     * Only the action is sent, under the ACTION key.
     */
    override val params: Map<String, String> = mapOf(
        AnalyticsParam.ACTION.key to action
    )
}
