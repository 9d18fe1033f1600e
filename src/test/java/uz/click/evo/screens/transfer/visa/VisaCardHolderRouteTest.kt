/*
 * Opens the Visa card holder screen straight at its route. It checks the screen title and the
 * holder name passed in, then types a lowercase name through the field's SetText action and
 * expects it back in capitals. No server answers are set up; the shown texts come from resources,
 * the route's arguments and the typed input.
 */
package uz.click.evo.screens.transfer.visa

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.R

/** The Visa card holder screen, opened at its route: the card shows, a typed name goes through its view model. */
@RunWith(RobolectricTestRunner::class)
class VisaCardHolderRouteTest {

    @Test
    fun theCardShowsAndATypedNameIsTakenInCapitals() {
        // The fifth route argument, JOHN DOE, is the name the first check looks for.
        val intent = Intent(StartHost.application(), ComposeActivity::class.java).putExtra(
            "start_destination",
            VisaCardHolderRoute("hash1", "#1A2B3C", "", "4000 12** **** 3456", "JOHN DOE", "VISA"),
        )
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartHost.texts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.card_holder) in texts)
        assertTrue(texts.toString(), "JOHN DOE" in texts)

        fun find(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // On the merged tree, the first node that accepts SetText is taken as the name field.
        val field = find(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.contains(SemanticsActions.SetText) }
        // Typed in lowercase so that the check for ANNA proves the screen shows the text in
        // capitals.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("anna"))
        // One idle lets the new value recompose before the texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StartHost.texts(activity).toString(), "ANNA" in StartHost.texts(activity))
    }
}
