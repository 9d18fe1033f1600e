/*
 * Opens AboutActivity with OFFLINE true, clicks the user-agreement row and reads the queued
 * intent. It checks that the intent targets UserAgreementActivity and still carries OFFLINE true.
 * It then opens that intent and compares versionText with the version string formatted with the
 * package's versionName.
 */
package uz.click.evo.ui.settings.about

import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost

/** The about screen's user-agreement row opens the agreement with the about screen's offline state and the app's version. */
@RunWith(RobolectricTestRunner::class)
class UserAgreementActivityTest {

    @Test
    fun theAgreementOpensFromAboutWithTheVersion() {
        val about = Robolectric.buildActivity(AboutActivity::class.java,
            Intent(StartHost.application(), AboutActivity::class.java).putExtra("OFFLINE", true)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        about.findViewById<View>(R.id.userAgreementItem).performClick()
        // The intent is consumed here and then used to open the agreement screen itself.
        val intent = shadowOf(about).nextStartedActivity
        assertEquals(UserAgreementActivity::class.java.name, intent.component?.className)
        assertEquals(true, intent.getBooleanExtra("OFFLINE", false))

        val screen = Robolectric.buildActivity(UserAgreementActivity::class.java, intent).setup().get()
        // orEmpty turns a null versionName into an empty string before the version string is
        // formatted.
        val version = screen.packageManager.getPackageInfo(screen.packageName, 0).versionName.orEmpty()
        assertEquals(screen.getString(R.string.version, version), screen.findViewById<TextView>(R.id.versionText).text.toString())
    }
}
