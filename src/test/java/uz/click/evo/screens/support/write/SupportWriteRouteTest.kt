/*
 * Opens the support request form through createSupportWriteIntent with SupportTopic.OTHER's
 * ordinal. After one idle it checks that the form title, the other-topic label and the send button
 * all show. No server answers are involved.
 */
package uz.click.evo.screens.support.write

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.ui.compose.ComposeActivity
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.SupportTopic

/** The support request opens the way ActivityRouter.openSupport opens it, its type picked from the route. */
@RunWith(RobolectricTestRunner::class)
class SupportWriteRouteTest {

    @Test
    fun supportRequestOpensWithTheCallersType() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The topic travels as an ordinal, so reordering SupportTopic's constants changes which
        // topic the screen opens with.
        val intent = ComposeNavigator.createSupportWriteIntent(context, SupportTopic.OTHER.ordinal)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartHost.texts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.support_write) in texts)
        // Seeing this label shows that the ordinal was read back as OTHER rather than as some
        // default topic.
        assertTrue(texts.toString(), activity.getString(R.string.ticket_other) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.support_btn_send_title) in texts)
    }
}
