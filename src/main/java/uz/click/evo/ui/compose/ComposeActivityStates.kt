/*
 * Decides from a state whether ComposeActivity resets its navigator, then hands the scope to nd6.e
 * whatever that outcome.
 */
package uz.click.evo.ui.compose

import uz.myid.android.sdk.air_2
import uz.myid.android.sdk.jma
import uz.myid.android.sdk.md6
import uz.myid.android.sdk.nd6

private suspend fun ComposeActivity.handleState(
    state: air_2,
    isCardAdded: Boolean,
    shouldChangeUserNeutral: Boolean,
    scope: md6
) {
    val notEmptySet = state.a().filterIsInstance<jma>()

    // Every condition must hold: an added card, a pending user-neutral change, any jma entry or
    // offline settings each skip the reset.
    if (!isCardAdded && !shouldChangeUserNeutral && notEmptySet.isEmpty()) {
        if (!settings.isOffline) {
            navigator.reset()
        }
    }

    // Stop the collecting scope once the state has been handled
    nd6.e(scope, null)
}
