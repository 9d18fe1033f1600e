package uz.myid.android.sdk

import android.app.Activity
import android.content.Intent
import uz.click.evo.core.shortcuts.ShortcutsActions
import uz.click.evo.screens.clickpass.ClickPassRoute
import uz.click.evo.ui.clickboom.ClickRadarDeviceActivity
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.ui.favorites.FavoritesActivity
import uz.click.evo.ui.indoor.IndoorActivity
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.click.evo.ui.promo.bigcashback.BigCashBackActivity

/**
 * The screen a shake opens while a session is stored. ClickPass is a route of the compose
 * activity (its intent names the start destination); the shortcut actions go through the router,
 * which checks the session first; the rest open their own activity. No mode gives null.
 */
fun buildSessionShakeIntent(
    activity: Activity,
    mode: ShakeMode?,
    sessionInfo: String?,
    onResult: (String) -> Unit,
): Intent? = when (mode) {
    null -> null
    ShakeMode.CLICK_PASS ->
        Intent(activity, ComposeActivity::class.java).putExtra("start_destination", ClickPassRoute())
    ShakeMode.QR_SCAN -> shortcutIntent(activity, ShortcutsActions.QRREADER)
    ShakeMode.TRANSFER -> shortcutIntent(activity, ShortcutsActions.TRANSFER)
    ShakeMode.CLICK_RADAR -> Intent(activity, ClickRadarDeviceActivity::class.java)
    ShakeMode.INDOOR -> IndoorActivity.createIntent(activity, null)
    ShakeMode.FAVORITE -> Intent(activity, FavoritesActivity::class.java)
    ShakeMode.BIG_CASHBACK -> Intent(activity, BigCashBackActivity::class.java)
}

/**
 * The screen a shake opens with no session: only ClickPass works offline (it opens as the
 * offline ClickPass route), and only where the demo flow is off; any other mode opens nothing.
 */
fun buildGuestShakeIntent(
    activity: Activity,
    mode: ShakeMode?,
    isDemoScreenFlowEnabled: Boolean,
    onResult: (String) -> Unit,
): Intent? = when {
    mode == ShakeMode.CLICK_PASS && !isDemoScreenFlowEnabled ->
        Intent(activity, ComposeActivity::class.java).putExtra("start_destination", ClickPassRoute(isOnline = false))
    else -> null
}

private fun shortcutIntent(activity: Activity, action: ShortcutsActions): Intent =
    Intent(activity, MainRouterActivity::class.java).putExtra("extra_from_shortcut", action.action)
