package uz.myid.android.sdk

/** The cards header's one-off requests (HomeViewModel2 to CardsWidgetRoute). Written from the route's collector. */
sealed interface CardsWidgetEffect {
    data object OpenBalance : CardsWidgetEffect
    data object OpenCashback : CardsWidgetEffect
    data class OpenBanner(val value: String) : CardsWidgetEffect
    data class OpenKyc(val value: String) : CardsWidgetEffect
    data class SendIntent(val value: String) : CardsWidgetEffect
    data object RouteSideEffect : CardsWidgetEffect
    data class IntentSideEffect(val value: String) : CardsWidgetEffect
    data object OpenAddCard : CardsWidgetEffect
    data object OpenFraudInfo : CardsWidgetEffect
    data object OpenClickBusiness : CardsWidgetEffect
    data object OpenIdentification : CardsWidgetEffect
}

/**
 * What the cards header opens, given by its host. Written from the route's collector: its name
 * there, LifecycleCallbacks3, is a built holder of other callbacks.
 */
interface CardsWidgetCallbacks {
    fun openBalance()
    fun openCashback()
    fun openBanner(value: String)
    fun openKyc(value: String)
    fun openAddCard()
    fun openFraudInfo()
    fun openClickBusiness()
    fun openIdentification()
}
