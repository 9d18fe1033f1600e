package uz.click.evo.ui.web

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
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
import uz.click.evo.ui.web.actions.WebPartRatingFragment
import uz.click.evo.StartHost.click
import uz.click.evo.ui.web.WebPartMenuHost.clickables
import uz.click.evo.ui.web.WebPartMenuHost.nodes
import uz.click.evo.ui.web.WebPartMenuHost.openMenuItem
import uz.click.evo.ui.web.WebPartMenuHost.openWebPart
import uz.click.evo.ui.web.WebPartMenuHost.waitFor
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The web part's menu row "Rating": the mini app's rating page sends the stars to the server and thanks.
 * A JVM of its own (card-routes): its screen leaves later Compose tests of the same JVM without content.
 */
@RunWith(RobolectricTestRunner::class)
class WebPartRatingTest {

    @After
    fun reset() {
        WebPartMenuHost.closeAll()
        AppServiceGenerator.retrofit = null
        LocalDatabase.database = null
    }

    @Test
    fun theMenusRatingSendsTheRating() {
        val sent = CopyOnWriteArrayList<String>()
        val activity = openWebPart(sent)
        openMenuItem(activity, activity.getString(R.string.rating))
        val submit = activity.getString(R.string.rating_submit_button)
        waitFor { submit in StartHost.texts(activity) }
        // The five stars are the form's only clickable nodes without a text or a text field.
        val form = activity.supportFragmentManager.findFragmentByTag(WebPartRatingFragment::class.java.name)!!.requireView()
        val stars = clickables(form).filter { node ->
            SemanticsProperties.Text !in node.config && SemanticsActions.SetText !in node.config
        }
        stars.last().config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(click(activity.window.decorView, submit))
        val thanks = activity.getString(R.string.rating_thanks_title)
        waitFor { thanks in StartHost.texts(activity) }
        val rated = sent.single { it.startsWith("miniapp.rating.set ") }
        assertTrue(rated, "\"miniapp_id\":\"m1\"" in rated && "\"rating\":5" in rated)
        assertTrue(StartHost.texts(activity).toString(), thanks in StartHost.texts(activity))
    }
}
