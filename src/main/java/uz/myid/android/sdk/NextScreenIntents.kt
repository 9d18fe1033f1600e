package uz.myid.android.sdk

import android.app.Activity
import android.content.Intent
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.ui.compose.root.ClickTopLevelDestination
import uz.click.evo.ui.clickboom.ClickRadarDeviceActivity
import uz.click.evo.ui.favorites.FavoritesActivity
import uz.click.evo.ui.indoor.IndoorActivity
import uz.click.evo.ui.promo.bigcashback.BigCashBackActivity
import uz.click.evo.ui.qrcodereader.QRReaderActivity

/** The intent a shake opens from a BaseActivity2 screen; null opens nothing. */
object NextScreenIntents {

    /** Online screens: the chosen screen opens and its event is reported. */
    fun forMain(
        activity: Activity,
        screen: StartScreen?,
        newHomeEnabled: Boolean,
        track: (ParamsProvider2) -> Unit
    ): Intent? {
        screen ?: return null
        track(screen.event)
        return when (screen) {
            StartScreen.CLICK_PASS -> ComposeNavigator.createClickPassIntent(activity)
            StartScreen.CLICK_RADAR -> Intent(activity, ClickRadarDeviceActivity::class.java)
            StartScreen.QR_SCAN -> Intent(activity, QRReaderActivity::class.java)
            StartScreen.INDOOR -> IndoorActivity.createIntent(activity, null)
            // The new home keeps its transfers in the Compose root; the older one in the navigator.
            StartScreen.TRANSFER -> if (newHomeEnabled) {
                ComposeNavigator.createRootIntent(activity, ClickTopLevelDestination.TRANSFER)
            } else {
                NavigationIntents.createTransferIntent(activity)
            }
            StartScreen.FAVORITE -> Intent(activity, FavoritesActivity::class.java)
            StartScreen.BIG_CASHBACK -> Intent(activity, BigCashBackActivity::class.java)
        }
    }

    /**
     * Offline screens (navigation mode): only ClickPass works without a connection, and only with
     * a stored session; anything else shows the connection error instead.
     */
    fun forNavigation(
        activity: Activity,
        screen: StartScreen?,
        hasStoredSession: Boolean,
        showError: (String) -> Unit
    ): Intent? {
        screen ?: return null
        if (screen == StartScreen.CLICK_PASS && hasStoredSession) {
            return ComposeNavigator.createClickPassIntent(activity)
        }
        showError(activity.getString(R.string.connection_error))
        return null
    }
}
