/*
 * Opens SettingsCategoryActivity from a plain host activity, either with getInstance and a
 * category tag or with a bare intent. After draining the main looper, each test checks which
 * fragment sits in flChildContainer and what tvTitle reads. The support and general tags each get
 * a test. The third test marks the user as registered, opens with no tag, checks that the security
 * row is visible, and clicks it to bring in SecurityFragment and its title.
 */
package uz.click.evo.ui.settings

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.settings.general.GeneralSettingsFragment
import uz.click.evo.ui.settings.security.SecurityFragment
import uz.click.evo.ui.settings.support.TechnicalSupportFragment
import air.com.ssdsoftwaresolutions.clickuz.R

/**
 * The older settings categories: opened for one category (getInstance with its tag) the screen shows that category's
 * fragment under its title; opened without one it lists the categories, and the security row opens the security screen.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsCategoryActivityTest {

    /**
     * A null tag yields an intent that carries no category. Otherwise getInstance builds the
     * intent for that tag.
     */
    private fun open(tag: String?): SettingsCategoryActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = if (tag != null) SettingsCategoryActivity.getInstance(host, tag)
            else android.content.Intent(host, SettingsCategoryActivity::class.java)
        return Robolectric.buildActivity(SettingsCategoryActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheCategoryItIsOpenedFor() {
        val activity = open(SettingsCategoryActivity.TAG_FRAGMENT_SUPPORT)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.flChildContainer) is TechnicalSupportFragment)
        assertEquals(activity.getString(R.string.technical_support), activity.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun showsTheGeneralSettingsForTheGeneralTag() {
        val activity = open(SettingsCategoryActivity.TAG_FRAGMENT_GENERAL)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.flChildContainer) is GeneralSettingsFragment)
        assertEquals(activity.getString(R.string.settings_general), activity.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun theSecurityRowOpensTheSecurityScreen() {
        // The flag is set before the screen is built, since the visibility check below runs under
        // it.
        Preferences.userRegistered = true
        val activity = open(null)
        shadowOf(Looper.getMainLooper()).idle()
        val row = activity.findViewById<View>(R.id.llSecurity)
        assertEquals(View.VISIBLE, row.visibility)
        row.performClick()
        // Draining after the click lets the queued fragment change run before the container is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.flChildContainer) is SecurityFragment)
        assertEquals(activity.getString(R.string.settings_title_security), activity.findViewById<TextView>(R.id.tvTitle).text.toString())
    }
}
