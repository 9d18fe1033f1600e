/*
 * Picks one of two payment screens from a feature flag, then finishes so that only the chosen
 * screen stays on the back stack.
 */
package uz.click.evo.ui.qrcode

import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.FeatureFlagsChecker
import uz.myid.android.sdk.InjectableQrActivityBase

@AndroidEntryPoint
class FastPaymentWrapperActivity: InjectableQrActivityBase() {

    @Inject
    lateinit var featureFlagsChecker: FeatureFlagsChecker
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the flag is on, the Compose-based flow starts; otherwise FastPaymentActivity opens.
        if (featureFlagsChecker.isClickPassEnabled()) {
            ComposeNavigator.startClickPass(this)
        } else {
            startActivity(Intent(this, FastPaymentActivity::class.java))
        }
        finish()
    }
}
