package uz.myid.android.sdk

/**
 * The screen a shake opens, as the shake-action setting stores it (the shortcut's name), with the
 * event reported when it opens.
 */
enum class StartScreen(val event: ShakeAction) {
    CLICK_PASS(ShakeAction.ClickPass.instance),
    CLICK_RADAR(ShakeAction.ClickBoom.instance),
    QR_SCAN(ShakeAction.QrScanner.instance),
    INDOOR(ShakeAction.PaymentOnSpot.instance),
    TRANSFER(ShakeAction.Transfers.instance),
    FAVORITE(ShakeAction.Favorites.instance),
    BIG_CASHBACK(ShakeAction.BigCashback.instance);

    companion object {
        /** Null when no action is stored or the stored name is not a known screen. */
        fun fromValue(value: String?): StartScreen? = entries.firstOrNull { it.name == value }
    }
}
