package uz.myid.android.sdk

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import uz.click.evo.data.enums.UpdateLevel
import uz.click.evo.screens.pinentry.PinEntryNavRoute

/*
 * The PIN entry destination (uz.click.evo.screens.pinentry, PinEntryNavigation.kt), written in
 * Kotlin from the decompiled form that stood in PinEntryNavigationKt.java: registered with no
 * custom nav types and no deep links, its view model from the entry (hiltViewModel).
 * navigateToPinEntry stands in AuthFlow.kt.
 */
fun NavGraphBuilder.addPinEntryRoute(
    onBack: () -> Unit,
    onEncodePin: (String) -> Unit,
    onReturnForResult: () -> Unit,
    onFinishWithBuildStack: () -> Unit,
    onOpenMain: (Boolean) -> Unit,
    onReopenApp: () -> Unit,
    onOpenClickPass: () -> Unit,
    onCheckUpdate: (UpdateLevel) -> Unit,
    onResetPin: (Boolean) -> Unit,
    onResetPinWithOtp: (String, Boolean, Boolean) -> Unit,
    onBiometricPrompt: (() -> Unit) -> Unit,
) {
    composable<PinEntryNavRoute> {
        PinEntryRoute(
            onBack = onBack,
            onEncodePin = onEncodePin,
            onReturnForResult = onReturnForResult,
            onFinishWithBuildStack = onFinishWithBuildStack,
            onOpenMain = onOpenMain,
            onReopenApp = onReopenApp,
            onOpenClickPass = onOpenClickPass,
            onCheckUpdate = onCheckUpdate,
            onResetPin = onResetPin,
            onResetPinWithOtp = onResetPinWithOtp,
            onBiometricPrompt = onBiometricPrompt,
        )
    }
}
