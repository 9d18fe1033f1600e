/*
 * Opens technical support, then hands a new network straight to the app's own connectivity
 * callbacks and expects the VPN warning to appear. It finds the node tagged skip, climbs to its
 * clickable ancestor and clicks it. It then checks that the warning is gone while the support
 * title still shows. Callbacks are chosen by class-name prefix, so classes nested in
 * NetworkStatusSourceApi, anonymous ones included, are matched as well.
 */
package uz.click.evo.screens.vpnactive

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.StartHost
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.NetworkStatusSourceApi

/** A VPN that comes up while a screen is open brings up the VPN warning; its skip button returns to the screen. */
@RunWith(RobolectricTestRunner::class)
class VpnActiveRouteTest {

    @Test
    fun aVpnShowsTheWarningAndSkipReturns() {
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, ComposeNavigator.createTechnicalSupportIntent(app)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val support = activity.getString(R.string.technical_support)
        val warning = activity.getString(R.string.vpn_active_title)
        assertTrue(support in StartHost.texts(activity))

        // The system reports a network with the VPN transport to the app's VPN watch.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // networkCallbacks lists every registered callback; the name filter leaves out those
        // registered by other classes.
        shadowOf(connectivity).networkCallbacks
            .filter { it.javaClass.name.startsWith(NetworkStatusSourceApi::class.java.name) }
            .forEach { it.onAvailable(ShadowNetwork.newInstance(7)) }
        // Runs whatever the callback posted to the main thread before the texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StartHost.texts(activity).toString(), warning in StartHost.texts(activity))

        fun find(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The unmerged tree finds the tag on the node that declares it.
        var skip = find(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "skip" }
        // Climbs until a node has a click action; parent!! throws if the root is reached without
        // one.
        while (skip.config.getOrNull(SemanticsActions.OnClick) == null) skip = skip.parent!!
        skip.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        val texts = StartHost.texts(activity)
        // The warning gone and the title still present together show the screen returned to
        // support rather than closing.
        assertFalse(texts.toString(), warning in texts)
        assertTrue(texts.toString(), support in texts)
    }
}
