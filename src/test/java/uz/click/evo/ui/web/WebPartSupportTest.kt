/*
 * The web part's Support menu row is driven end to end: opening the menu, tapping write, typing
 * into the support page's text field, and tapping send. The check is that exactly one
 * menu.send.feedback call reached the answering server, carrying the mini app id and the typed
 * text. The success flag is read from the fragment's view model state, not from the screen. reset
 * destroys the activities and clears the statics that openWebPart filled.
 */
package uz.click.evo.ui.web

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.ui.web.actions.WebPartSupportFragment
import uz.myid.android.sdk.RemoteFeatureFlags
import uz.click.evo.StartHost.click
import uz.click.evo.ui.web.WebPartMenuHost.nodes
import uz.click.evo.ui.web.WebPartMenuHost.openMenuItem
import uz.click.evo.ui.web.WebPartMenuHost.openWebPart
import uz.click.evo.ui.web.WebPartMenuHost.waitFor
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The web part's menu row "Support" and its "write": the typed message goes to the mini app's support.
 * A JVM of its own (card-routes), as the rating's test.
 */
@RunWith(RobolectricTestRunner::class)
class WebPartSupportTest {

    @After
    fun reset() {
        WebPartMenuHost.closeAll()
        AppServiceGenerator.retrofit = null
        LocalDatabase.database = null
    }

    @Test
    fun theMenusSupportSendsTheMessage() {
        val sent = CopyOnWriteArrayList<String>()
        // The feature flag is set before openWebPart, so the web part starts with
        // miniapps_enable_rating already true in the app's remote config.
        val flags = StartHost.property(StartHost.application(), "featureFlagsChecker") as RemoteFeatureFlags
        flags.remoteConfig.setValue("miniapps_enable_rating", true)
        val activity = openWebPart(sent)
        openMenuItem(activity, activity.getString(R.string.support))
        val write = activity.getString(R.string.support_write)
        waitFor { write in StartHost.texts(activity) }
        // click returns false when no clickable node with that text is found, so the assert fails
        // if the write button is missing.
        assertTrue(click(activity.window.decorView, write))
        val send = activity.getString(R.string.support_btn_send_title)
        waitFor { send in StartHost.texts(activity) }
        val page = activity.supportFragmentManager.findFragmentByTag(WebPartSupportFragment::class.java.name) as WebPartSupportFragment
        // The message field is taken as the first node under the support fragment's view that
        // accepts SetText.
        val field = nodes(page.requireView()).first { SemanticsActions.SetText in it.config }
        // Invoking the SetText action enters the text without a keyboard. The idle after it lets
        // the state change recompose before send is tapped.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("The order did not come"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(click(activity.window.decorView, send))
        // The success alert is a dialog of its own window: its flag is read from the page's state.
        waitFor { page.viewModel.state.value.showMessageSentSuccessfully }
        // The trailing space keeps other methods that start with this name from matching, and
        // single fails if the message was sent zero times or twice.
        val message = sent.single { it.startsWith("menu.send.feedback ") }
        assertTrue(message, "\"miniapp_id\":\"m1\"" in message && "\"comment\":\"The order did not come\"" in message)
        // waitFor returns without failing when its 500 rounds run out, so this assertion is what
        // fails when the flag never turns true.
        assertTrue(page.viewModel.state.value.showMessageSentSuccessfully)
    }
}
