package uz.myid.android.sdk

import android.content.Context
import android.content.Intent
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import java.util.concurrent.atomic.AtomicInteger
import uz.click.evo.feature.cardscanner.CardScannerActivity
import uz.click.evo.ui.identification.identificationstatus.IdentificationStatusActivity

/**
 * A screen of the app that a compose screen starts for a result; the type parameter is the
 * launcher the registry hands back for it.
 */
sealed class ExternalScreen<L>(val key: String) {
    abstract fun intent(context: Context): Intent
    abstract fun launcher(start: () -> Unit): L

    data object CardScanner : ExternalScreen<CardScannerLauncher>("card_scanner") {
        override fun intent(context: Context): Intent = CardScannerActivity.createIntent(context)
        override fun launcher(start: () -> Unit): CardScannerLauncher = CardScannerLauncher { start() }
    }

    data object Identification : ExternalScreen<IdentificationLauncher>("identification") {
        override fun intent(context: Context): Intent = Intent(context, IdentificationStatusActivity::class.java)
        override fun launcher(start: () -> Unit): IdentificationLauncher = IdentificationLauncher { start() }
    }
}

/**
 * Registers the external screens with the activity's result registry; each registration gets its
 * own key, and its callback receives the screen's result.
 */
class ExternalScreenRegistry(
    private val resultRegistry: ActivityResultRegistry,
    private val context: Context,
) {
    fun <L> register(screen: ExternalScreen<L>, onResult: (ActivityResult) -> Unit): L {
        val launcher = resultRegistry.register(
            "external_screen_${screen.key}_${nextKey.getAndIncrement()}",
            ActivityResultContracts.StartActivityForResult(),
            onResult
        )
        return screen.launcher { launcher.launch(screen.intent(context)) }
    }

    private companion object {
        val nextKey = AtomicInteger()
    }
}

/** The registry of the activity hosting the composition. */
object LocalExternalScreenRegistry {
    val current: ExternalScreenRegistry
        @Composable get() {
            val resultRegistry = checkNotNull(LocalActivityResultRegistryOwner.current) {
                "No ActivityResultRegistryOwner was provided"
            }.activityResultRegistry
            val context = LocalContext.current
            return remember(resultRegistry, context) { ExternalScreenRegistry(resultRegistry, context) }
        }
}
