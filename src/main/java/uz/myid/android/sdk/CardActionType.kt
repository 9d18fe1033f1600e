package uz.myid.android.sdk

/**
 * The kind of card an add-card analytics event (CardsAnalyticsEvent) is about. key() is the value
 * sent as the event's action/type parameter: the constant's name without its ACTION_ prefix, in
 * lower case (the app's own values were not recovered).
 */
enum class CardActionType {
    ACTION_UZCARD_HUMO,
    ACTION_VISA_MASTER,
    ACTION_VISA,
    ACTION_ATTO,
    ACTION_WALLET;

    fun key(): String = name.removePrefix("ACTION_").lowercase()
}
