package uz.myid.android.sdk

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import uz.click.evo.screens.pinchanger.PinChangerNavRoute

/*
 * The PIN changer's graph entry (uz.click.evo.screens.pinchanger, PinChangerNavigation.kt), written in
 * Kotlin from the decompiled PinChangerNavigationKt.java (left out of the build).
 */

fun NavController.navigateToPinChanger() {
    navigate(PinChangerNavRoute)
}

/** [onBack] closes the changer, [onPinChanged] gets the new PIN's hash once the server took it. */
fun NavGraphBuilder.pinChangerScreen(onBack: () -> Unit, onPinChanged: (String) -> Unit) {
    composable<PinChangerNavRoute> {
        PinChangerRoute(onBack = onBack, onPinChanged = onPinChanged)
    }
}
