/*
 * Checks that the transfer history activity, once it gains window focus, reads a card number from
 * the system clipboard and strips its spaces. The clip is stamped and put on the clipboard before
 * the activity starts. The chat list is answered empty, the main looper is drained and focus is
 * given. The clipboard controller's state is then compared.
 */
package uz.click.evo.ui.transfer.history

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.myid.android.sdk.ClipboardScanState

/** The transfer history, given window focus, reads a card number copied to the clipboard (ClipboardWatcher.stop). */
@RunWith(RobolectricTestRunner::class)
class TransferHistoryClipboardTest {

    @After
    fun reset() {
        // Cleared after every test so the shared client does not carry into the next.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun windowFocusOffersTheCopiedCardNumber() {
        StartHost.answer("https://api.payments.example/evo/", mapOf("chat.list" to "[]"))
        val clip = ClipData.newPlainText("card", "4111 1111 1111 1111")
        // The system's clipboard stamps the clip's time; the watcher skips a clip with the time it stored last.
        ReflectionHelpers.callInstanceMethod<Unit>(clip.description, "setTimestamp",
            ReflectionHelpers.ClassParameter.from(Long::class.javaPrimitiveType, System.currentTimeMillis()))
        (ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(clip)
        // The clip is placed before the activity is built and focus comes only after the looper is
        // idle, so the watcher meets an already-set clip.
        val controller = Robolectric.buildActivity(TransferHistoryActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        controller.windowFocusChanged(true)
        // The spaced "4111 1111 1111 1111" is expected back as its 16 digits with no spaces.
        assertEquals(ClipboardScanState.CardNumber("4111111111111111"), controller.get().clipboardDataController.state.value)
    }
}
