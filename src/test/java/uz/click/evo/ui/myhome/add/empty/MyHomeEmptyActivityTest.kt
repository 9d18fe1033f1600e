/*
 * Checks the empty homes screen's add flow. Its add button opens MyHomeAddDialog, the name typed
 * there is sent with myhome.v2.add, and the screen finishes after starting the homes list. The
 * fake server answers myhome.v2.list with a list and every other method with an empty object. The
 * second test recreates the screen while the sheet is open. It shows that the sheet found again
 * after the rebuild still adds and still opens the list.
 */
package uz.click.evo.ui.myhome.add.empty

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.ui.myhome.add.MyHomeActivity
import uz.click.evo.ui.myhome.add.dialog.MyHomeAddDialog
import java.util.concurrent.CopyOnWriteArrayList

/** The empty screen (as the homes list opens it when no home is left): a typed name is sent by myhome.v2.add and the list opens. */
@RunWith(RobolectricTestRunner::class)
class MyHomeEmptyActivityTest {

    @After
    fun reset() {
        // Clears the shared Retrofit instance so the next test sets up its own fake server.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theFirstHomeIsAddedUnderTheTypedName() {
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        val sent = CopyOnWriteArrayList<String>()
        // The answer is chosen per method: only myhome.v2.list gets the one home titled Dacha, and
        // every other request gets "{}".
        StartHost.answer("https://api.service.example/evo/", sent = sent) { method, _ ->
            if (method == "myhome.v2.list") """[{"id":9,"title":"Dacha","is_auto_created":false,"is_main":false,"is_owner":true}]""" else "{}"
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(MyHomeEmptyActivity::class.java, Intent(host, MyHomeEmptyActivity::class.java)).setup().get()
        screen.findViewById<View>(R.id.btnAdd).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is looked up with its class name as tag, so the cast fails if the add button
        // did not show it.
        val dialog = screen.supportFragmentManager.findFragmentByTag(MyHomeAddDialog::class.java.name) as MyHomeAddDialog
        // The name is typed with spaces around it, while the check below looks for "Dacha" with
        // none, so the sent title is expected to be trimmed.
        dialog.requireView().findViewById<EditText>(R.id.etName).setText(" Dacha ")
        dialog.requireView().findViewById<View>(R.id.btnAdd).performClick()
        // Waits up to about 3 seconds for the screen to finish, which the test takes as the end of
        // the add.
        for (i in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (screen.isFinishing) break
            Thread.sleep(20)
        }

        assertTrue(sent.toString(), sent.any { it.startsWith("myhome.v2.add") && "\"title\":\"Dacha\"" in it })
        assertEquals(MyHomeActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun theAddSheetStillAddsAfterTheScreenIsRecreated() {
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        val sent = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.service.example/evo/", sent = sent) { method, _ ->
            if (method == "myhome.v2.list") "[]" else "{}"
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val controller = Robolectric.buildActivity(MyHomeEmptyActivity::class.java, Intent(host, MyHomeEmptyActivity::class.java)).setup()
        controller.get().findViewById<View>(R.id.btnAdd).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys the activity and builds a new one from saved state. The sheet must
        // then be found in the new activity's fragment manager, and the waits and checks below run
        // against that new instance.
        val screen = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag(MyHomeAddDialog::class.java.name) as MyHomeAddDialog
        dialog.requireView().findViewById<EditText>(R.id.etName).setText("Dacha")
        dialog.requireView().findViewById<View>(R.id.btnAdd).performClick()
        for (i in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (screen.isFinishing) break
            Thread.sleep(20)
        }

        assertTrue(sent.toString(), sent.any { it.startsWith("myhome.v2.add") && "\"title\":\"Dacha\"" in it })
        assertEquals(MyHomeActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }
}
