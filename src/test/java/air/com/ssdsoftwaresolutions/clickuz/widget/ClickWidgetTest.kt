/*
 * Places the widget through Robolectric's AppWidgetManager shadow after storing a mobile payment
 * action in AppDB. It then checks the drawn buttons and the call the mobile button starts. The
 * stored action gives the first button its active icon, while the second button, with no action
 * stored, shows its disabled icon. Clicking the first button starts ACTION_CALL on the application
 * with the stored USSD string.
 */
package air.com.ssdsoftwaresolutions.clickuz.widget

import air.com.ssdsoftwaresolutions.clickuz.LegacyHost
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.context
import air.com.ssdsoftwaresolutions.clickuz.R
import air.com.ssdsoftwaresolutions.clickuz.db.AppDB
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.ImageButton
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The placed widget draws its buttons; the mobile one, set up before, dials its stored code. */
@RunWith(RobolectricTestRunner::class)
class ClickWidgetTest {

    @Before
    fun reset() = LegacyHost.reset()

    @Test
    fun placedWidgetDialsTheStoredMobilePayment() {
        AppDB.init(context)
        // The details hold the number and the sum joined by "%_%", stored next to the USSD string
        // the button will dial.
        AppDB.updateWidgetActions(WidgetActionItem.C_PHONE, "901234567%_%5000", "*880*0199999*901234567*5000#", "", "")
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val id = widgets.createWidget(ClickWidget::class.java, R.layout.widget_layout)
        val widget = widgets.getViewFor(id)
        val mobile = widget.findViewById<ImageButton>(R.id.act1BTN)
        // createdFromResId tells which drawable resource was set, so the active and disabled icons
        // can be told apart.
        assertEquals(R.drawable.widget_cellphone_action, shadowOf(mobile.drawable).createdFromResId)
        assertEquals(R.drawable.widget_homephone_action_disable,
            shadowOf(widget.findViewById<ImageButton>(R.id.act2BTN).drawable).createdFromResId)
        mobile.performClick()
        // The call is started on the application context, not on an activity, so the application's
        // shadow is asked for it.
        val call = shadowOf(context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        // The string is read from the URI's scheme-specific part, so its scheme is left out.
        assertEquals("*880*0199999*901234567*5000#", call.data!!.schemeSpecificPart)
    }
}
