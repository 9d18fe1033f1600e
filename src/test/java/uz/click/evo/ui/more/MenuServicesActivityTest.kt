package uz.click.evo.ui.more

import air.com.ssdsoftwaresolutions.clickuz.R
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The services menu screen: it opens and hosts the menu's container fragment in its container. */
@RunWith(RobolectricTestRunner::class)
class MenuServicesActivityTest {

    @Test
    fun theMenuScreenHostsTheServicesContainer() {
        val activity = Robolectric.buildActivity(MenuServicesActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag(MenuServicesContainerFragment::class.java.name)
        assertTrue(fragment is MenuServicesContainerFragment)
        assertEquals(R.id.container, fragment!!.id)
    }
}
