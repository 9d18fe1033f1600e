package uz.myid.android.sdk

import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable
import uz.click.evo.designsystem.navigation.Route
import uz.click.evo.screens.demo.root.DemoRootNavRoute
import uz.click.evo.screens.clickpass.ClickPassRoute
import uz.click.evo.screens.pinentry.PinEntryNavRoute
import uz.click.evo.screens.pinentry.clickpasshumo.ClickPassHumoPinEntryNavRoute
import uz.click.evo.screens.registration.phoneinput.PhoneInputRoute
import uz.click.evo.screens.registration.language.ChooseLanguageNavRoute
import uz.click.evo.screens.registration.pinconfirmation.PinConfirmationNavRoute
import uz.click.evo.screens.registration.pincreation.PinCreationNavRoute
import uz.click.evo.screens.registration.smsverification.SmsVerificationNavRoute

/**
 * Wires the auth-flow destinations to actions on the nav controller or the host activity. Each
 * callback captures navController or activity, so every action runs against these two instances.
 */
fun NavGraphBuilder.setupAuthFlow(activity: FragmentActivity, navController: NavHostController) {
    // The language choice (the start when no route is given, ClickAppState's default): the picked
    // language is applied, then the phone input follows in its place; the activity is recreated so
    // its texts take the locale, as the settings do.
    composable<ChooseLanguageNavRoute> {
        ChooseLanguageRoute(
            onLanguageSelected = {
                navController.navigate(PhoneInputRoute) { popUpTo<ChooseLanguageNavRoute> { inclusive = true } }
                activity.recreate()
            },
        )
    }

    // Phone input: back, next (to SMS), public offer, support link, demo start.
    composable<PhoneInputRoute> {
        PhoneInputRoute(
            { isBack -> navController.handleBackOrPhoneInput(isBack) },
            { imei, phone, fromRegistration ->
                // The only SMS path here that passes the phone. The third flag is false and the
                // fifth true.
                navController.navigateToSmsVerification(phone, imei, false, fromRegistration, true)
            },
            { DeepLinkNavigator.openPublicOffer(activity, activity.resources.configuration.locales[0].language) },
            { link -> DeepLinkNavigator.openLink(activity, link) },
            // Any Throwable from starting the demo is swallowed.
            { runCatching { ComposeNavigator.startDemoRoot(activity) } },
        )
    }

    // Argument order follows SmsVerificationRoute. Several arguments are same-shaped no-argument
    // lambdas, so swapping two still compiles.
    composable<SmsVerificationNavRoute> {
        SmsVerificationRoute(
            onBackClicked = { navController.popBackStack() },
            onCodeChanged = { link -> DeepLinkNavigator.openLink(activity, link) },
            onSupportClicked = {
                navController.navigateToPinCreation(false, true) { popUpTo<PhoneInputRoute> { inclusive = false } }
            },
            onResendClicked = { navController.returnToRootRoute() },
            onVerifyClicked = { forRegistration ->
                navController.navigateToPinCreation(true, forRegistration) { popUpTo<PhoneInputRoute> { inclusive = false } }
            },
            onDismissClicked = { activity.openMainRouter() },
        )
    }

    // The second and third values become PinConfirmationNavRoute's flags in this order.
    composable<PinCreationNavRoute> {
        PinCreationRoute(
            onBackClicked = { navController.popBackStack() },
            onFinish = { pin, isReset, isAuthFlow ->
                navController.navigate(PinConfirmationNavRoute(pin, isReset, isAuthFlow))
            },
        )
    }

    composable<PinConfirmationNavRoute> {
        PinConfirmationRoute(
            onBack = { navController.popBackStack() },
            onBackToPhone = { navController.navigate(PhoneInputRoute) },
            onOpenMain = { activity.openMainAndFinish() },
        )
    }

    // PIN entry (the start when a PIN is stored, and the lock screen): main screen after the PIN,
    // back over the screen it locked, forgot PIN into PIN creation or the SMS code first.
    addPinEntryRoute(
        onBack = { activity.finish() },
        onEncodePin = { pinHash -> activity.encodePin(pinHash) },
        onReturnForResult = { navController.popBackStack() },
        onFinishWithBuildStack = { activity.openMainAndFinish() },
        onOpenMain = { activity.openMainAndFinish() },
        onReopenApp = { activity.openMainRouter() },
        onOpenClickPass = { ComposeNavigator.startClickPassPinEntry(activity) },
        onCheckUpdate = { level -> activity.startAppUpdate(level) },
        onResetPin = { isAuthFlow -> navController.navigate(PinCreationNavRoute(isReset = true, isAuthFlow = isAuthFlow)) },
        onResetPinWithOtp = { phone, isSms, isAuthFlow ->
            navController.navigate(SmsVerificationNavRoute(phone, "", isResetPin = true, isSmsVerification = isSms, isAuthFlow = isAuthFlow))
        },
        onBiometricPrompt = { onSuccess -> activity.authenticateWithBiometric(onSuccess, {}, {}) },
    )

    // The Click Pass / HUMO Pay PIN (the offline dialog's Click Pass, the offline shortcuts): the
    // PIN accepted opens Click Pass (online or offline) or HUMO Pay in its place.
    composable<ClickPassHumoPinEntryNavRoute> {
        ClickPassHumoPinEntryRoute(
            onNavigateToOnline = { navController.navigate(ClickPassRoute(isOnline = true)) { popUpTo<ClickPassHumoPinEntryNavRoute> { inclusive = true } } },
            onNavigateToOffline = { navController.navigate(ClickPassRoute(isOnline = false)) { popUpTo<ClickPassHumoPinEntryNavRoute> { inclusive = true } } },
            onNavigateToOnlineHumo = { activity.openHumoPay(true) },
            onNavigateToOfflineHumo = { activity.openHumoPay(false) },
            onNavigateToResetPin = { phone, isSms ->
                navController.navigate(SmsVerificationNavRoute(phone, "", isResetPin = true, isSmsVerification = isSms, isAuthFlow = false))
            },
            onNavigateToAuth = { navController.navigate(PinCreationNavRoute(isReset = true, isAuthFlow = false)) },
            onNavigateToMain = { activity.openMainAndFinish() },
            onShowBiometricPrompt = { activity.finish() },
            onFinish = { activity.finish() },
            biometricCallbacks = { onSuccess, onFallback, onFailure -> activity.authenticateWithBiometric(onSuccess, onFallback, onFailure) },
            isBiometricAvailable = {
                BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
            },
        )
    }
}

/**
 * The route carries all five values; [builder] configures the navigation options.
 */
fun NavController.navigateToSmsVerification(
    phone: String = "",
    imei: String = "",
    isConsentWithHiddenSmsEnabled: Boolean = false,
    isOtpNeededForAgb: Boolean = true,
    shouldShowOtpScreen: Boolean = false,
    builder: NavOptionsBuilder.() -> Unit = {},
) {
    navigate(
        SmsVerificationNavRoute(phone, imei, isConsentWithHiddenSmsEnabled, isOtpNeededForAgb, shouldShowOtpScreen),
        builder,
    )
}

fun NavController.navigateToPinCreation(
    isForReset: Boolean,
    isConfirmPin: Boolean = false,
    builder: NavOptionsBuilder.() -> Unit = {},
) {
    navigate(PinCreationNavRoute(isForReset, isConfirmPin), builder)
}

fun NavController.navigateToPinEntry(lockEnabled: Boolean, builder: NavOptionsBuilder.() -> Unit) {
    navigate(PinEntryNavRoute(isDefaultNavigation = lockEnabled), builder)
}

/**
 * Goes to phone input only when [situation] is true and there is no current entry. In every other
 * case it pops the back stack, even when situation is false and nothing is current.
 */
private fun NavController.handleBackOrPhoneInput(situation: Boolean) {
    if (situation && currentBackStackEntry == null) {
        navigate(PhoneInputRoute) { popUpTo<PhoneInputRoute> { inclusive = true } }
    } else {
        popBackStack()
    }
}

// Goes to PIN entry, popping up to the demo root when it is on the back stack, otherwise to phone
// input.
private fun NavController.returnToRootRoute() {
    // Takes a single snapshot of the back stack; changes made after this read are not seen.
    val target: Route = if (currentBackStack.value.any { it.destination.hasRoute(DemoRootNavRoute::class) }) {
        DemoRootNavRoute
    } else {
        PhoneInputRoute
    }
    navigateToPinEntry(true) { popUpTo(target) { inclusive = true } }
}
