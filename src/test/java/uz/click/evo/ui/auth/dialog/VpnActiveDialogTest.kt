/*
 * Opens the older registration and fakes network events by calling the connectivity callbacks
 * registered under NetworkStatusSourceApi. A network coming up shows the VPN warning. Its action
 * button removes it, and the same network going down and up again must not bring it back.
 */
package uz.click.evo.ui.auth.dialog

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import uz.click.evo.StartHost
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.auth.AuthActivity
import uz.myid.android.sdk.NetworkStatusSourceApi

/** The older registration warns of a VPN that comes up while it is open; "go on" closes the warning and it stays closed. */
@RunWith(RobolectricTestRunner::class)
class VpnActiveDialogTest {

    @Test
    fun aVpnDuringRegistrationWarnsOnce() {
        Preferences.userRegistered = false
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(AuthActivity::class.java, AuthActivity.createIntent(host, false)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The shadow of this service holds the callbacks the screen has registered.
        val connectivity = StartHost.application().getSystemService(ConnectivityManager::class.java)
        // Only callbacks whose class name starts with NetworkStatusSourceApi's class name are
        // called, nested classes included. Each gets the same network id, and the looper is idled
        // so the screen can react.
        fun vpn(up: Boolean) {
            shadowOf(connectivity).networkCallbacks
                .filter { it.javaClass.name.startsWith(NetworkStatusSourceApi::class.java.name) }
                .forEach { if (up) it.onAvailable(ShadowNetwork.newInstance(7)) else it.onLost(ShadowNetwork.newInstance(7)) }
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Looks the warning up by its class-name tag; it is null when the warning is not added.
        fun warning() = screen.supportFragmentManager.findFragmentByTag(VpnActiveDialog::class.java.name) as VpnActiveDialog?

        vpn(true)
        val dialog = warning()
        assertTrue(dialog != null && dialog.isVisible)
        dialog!!.requireView().findViewById<android.view.View>(R.id.btnAction).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(warning())

        // Losing and regaining the network after the warning was dismissed must not show it a
        // second time.
        vpn(false)
        vpn(true)
        assertNull(warning())
    }
}
