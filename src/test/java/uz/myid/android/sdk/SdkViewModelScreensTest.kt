/*
 * Checks that a screen built with a Hilt-provided view model still reaches its callbacks. A
 * ComposeActivity is started on the PIN entry route and its content is then replaced with the NFC
 * scanner dialog. The dialog is closed through EventViewModel.dismissDialog, and the test counts
 * onDismiss calls.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.screens.pinentry.PinEntryNavRoute
import uz.click.evo.ui.compose.ComposeActivity

/** Screens whose view models the app's component now creates. */
@RunWith(RobolectricTestRunner::class)
class SdkViewModelScreensTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theNfcScannerDialogClosesThroughItsViewModel() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
            .putExtra("start_destination", PinEntryNavRoute())
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        var closed = 0
        lateinit var viewModel: EventViewModel
        // setContent replaces the route's content with the dialog, so only the dialog's wiring is
        // exercised.
        activity.setContent {
            AppThemeUI {
                // hiltViewModel resolves EventViewModel through the activity's Hilt component, and
                // the same instance goes to the dialog.
                viewModel = androidx.hilt.navigation.compose.hiltViewModel()
                NfcCardScannerDialog(onDismiss = { closed++ }, viewModel = viewModel)
            }
        }
        idle()
        // Closing comes from the view model, not a click, and must reach onDismiss exactly once.
        viewModel.dismissDialog()
        idle()
        assertEquals(1, closed)
    }
}
