package uz.click.evo.screens.address

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.R

/**
 * The address picker opens the way its navigator intent opens it, on its saved addresses, whose add opens its map
 * with its view model from the app's component; the map's search button opens the address search.
 */
@RunWith(RobolectricTestRunner::class)
class ChooseAddressRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun thePickerOpensOnItsMapAndItsSearch() {
        StartHost.answer("https://api.payments.example/evo/", mapOf("miniapp.delivery.address.list" to """{"data":[]}"""))
        val intent = ComposeNavigator.createChooseAddressIntent(StartHost.application())
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StartHost.click(activity.window.decorView, activity.getString(R.string.add_new_address)))
        val texts = StartHost.texts(activity)
        // The map is there (its search and confirm are drawn over it), and no point has an address yet.
        assertTrue(texts.toString(), activity.getString(R.string.addr_confirm) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.addr_location_placeholder) in texts)

        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val search = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == activity.getString(R.string.addr_search) } == true
        }
        search.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val searchTexts = StartHost.texts(activity)
        assertTrue(searchTexts.toString(), activity.getString(R.string.addressSearchTitle) in searchTexts)
        assertTrue(searchTexts.toString(), activity.getString(R.string.addressSearchHint) in searchTexts)
    }
}
