package uz.click.evo.screens.account.delete

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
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
import uz.click.evo.screens.account.delete.security.DeleteAccountSecurityNavRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.myid.android.sdk.R

/**
 * The security step (where the reasons' submit goes): confirm, and the dialog's countdown asks for the
 * deletion's code, which opens the SMS code step; the code entered deletes the account on the server
 * and the app starts over.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountSecurityOtpRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun confirmedSecurityStepSendsTheCodeAndTheDeletion() {
        StartHost.answer("https://api.payments.example/evo/", mapOf("user.delete.request" to "null", "user.delete" to "true"))
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
            .putExtra("start_destination", DeleteAccountSecurityNavRoute("Too many notifications"))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StartHost.texts(activity).toString(), activity.getString(R.string.delete_account_security_title) in StartHost.texts(activity))

        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun nodes() = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        fun waitFor(text: String) {
            for (i in 0 until 50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                if (text in StartHost.texts(activity)) break
                Thread.sleep(50)
            }
            assertTrue(StartHost.texts(activity).toString(), text in StartHost.texts(activity))
        }
        fun tap(text: String) {
            nodes().first { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                    node.config.getOrNull(SemanticsActions.OnClick) != null
            }.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
        }
        tap(activity.getString(R.string.confirm))
        // The dialog's 25-second countdown ends in the request for the code, then the SMS code step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        waitFor(activity.getString(R.string.delete_account_verify_phone))

        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("123456"))
        shadowOf(Looper.getMainLooper()).idle()
        tap(activity.getString(R.string.button_continue))
        var next: Intent? = null
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = shadowOf(StartHost.application()).nextStartedActivity
            if (next != null) break
            Thread.sleep(50)
        }
        assertEquals(MainRouterActivity::class.java.name, next?.component?.className)
    }
}
