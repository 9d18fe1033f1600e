package uz.myid.android.sdk

import android.media.AudioManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavOptionsBuilder
import uz.click.evo.screens.offlinemode.OfflineRoute
import uz.click.evo.screens.vpnactive.VpnActiveRoute

/*
 * What the compose activity and its nav host ask of the current destination; the route checks
 * themselves are NavRouteChecks'.
 */

/** The PIN lock may cover any screen outside registration, offline mode and the PIN entries. */
fun NavController.canShowPinLock(): Boolean = NavRouteChecks.isOutsidePinFlow(this)

/** The route of the current destination, null while there is none. */
fun NavController.currentScreen(): String? = currentDestination?.route

/** Offline screens and the Humo PIN entry keep running when the app returns from background. */
fun NavController.isBackgroundNavigation(): Boolean = !NavRouteChecks.isNotOfflineOrHumoPin(this)

/** Shakes are ignored on ClickPass, language choice, the PIN entries and the PIN changer. */
fun NavController.isShakeDisabled(): Boolean = !NavRouteChecks.isUnguardedScreen(this)

/** The warning about an active call shows where a code or the phone is entered. */
fun NavController.shouldShowCallWarning(): Boolean = NavRouteChecks.isPhoneVerificationScreen(this)

/** Secure screens keep screenshots blocked whatever the call state. */
fun NavController.shouldSkipSecurityCheck(): Boolean = NavRouteChecks.isSecureScreen(this)

/** The offline screen may open over anything but the offline screens and the Humo PIN entry. */
fun NavController.canOpenOfflineScreen(): Boolean = NavRouteChecks.isNotOfflineOrHumoPin(this)

/** The VPN warning opens over a screen, but not over itself. */
fun NavDestination?.canOpenVpnScreen(): Boolean = this != null && !hasRoute(VpnActiveRoute::class)

fun NavController.navigateToOffline(builder: NavOptionsBuilder.() -> Unit = {}) {
    navigate(OfflineRoute, builder)
}

fun NavController.navigateToVpnActive(builder: NavOptionsBuilder.() -> Unit = {}) {
    navigate(VpnActiveRoute, builder)
}

/** A call is active while the audio mode is a phone or a VoIP call. */
fun AudioManager.isCallActive(): Boolean =
    mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION
