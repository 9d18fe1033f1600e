/*
 * Reads the screen's current settings value, then builds the screen's initializer and observer
 * inside it.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.presentation.identification.IdentificationScreen

class IdentificationScreenSetup(
    private val screen: IdentificationScreen
) {
    suspend operator fun invoke(screenScope: LaunchScope) {
        screen.settingsHolder.value.apply {
            screen.application
            // The initializer is constructed before the observer, and both receive the same
            // screen.
            IdentificationInitializer(screen)
            IdentificationObserver(screen)
        }
    }
}
