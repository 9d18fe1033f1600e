package uz.myid.android.sdk

/**
 * Where the card-added screen's button leads (CardsAnalyticsEvent.CardsSuccessButtonClick). key()
 * is the value sent as the event's action: the constant's name in lower case (the app's own values
 * were not recovered).
 */
enum class CardsSection {
    ADD_CARDS,
    MY_CARDS;

    fun key(): String = name.lowercase()
}
