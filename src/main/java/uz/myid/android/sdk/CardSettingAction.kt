package uz.myid.android.sdk

/**
 * The card-settings button an analytics event (CardsAnalyticsEvent.CardsSettingButtonClick) is
 * about. key() is the value sent as the event's action: the constant's name without its ACTION_
 * prefix, in lower case (the app's own values were not recovered).
 */
enum class CardSettingAction {
    ACTION_BALANCE,
    ACTION_CHANGE_NAME,
    ACTION_DELETE,
    ACTION_MAIN_CARD,
    ACTION_MONITORING,
    ACTION_REPORT,
    ACTION_P2P,
    ACTION_PAY,
    ACTION_TOP_UP;

    fun key(): String = name.removePrefix("ACTION_").lowercase()
}
