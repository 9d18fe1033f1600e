package uz.myid.android.sdk

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import uz.click.evo.screens.offline.payment.phonePayment.OfflinePhonePayNavRoute

/*
 * The Kotlin form of the decompiled OfflinePhonePayNavigationKt.addOfflinePhonePayRoute: the offline
 * payment by phone number, with no nav types or deep links, its three callbacks handed to the screen.
 */
fun NavGraphBuilder.addOfflinePhonePayRoute(
    onBack: () -> Unit,
    onDone: () -> Unit,
    onAction: (String, String) -> Unit,
) {
    composable<OfflinePhonePayNavRoute> {
        OfflinePhonePayContent(onBack = onBack, onDone = onDone, onAction = onAction)
    }
}
