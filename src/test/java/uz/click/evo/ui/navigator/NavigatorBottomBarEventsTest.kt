/*
 * Builds NavigatorActivity with its bare constructor, with no Robolectric lifecycle, and swaps in
 * an AnalyticsTracker that records each logged event's name while its other methods do nothing. It
 * then calls updateBottomNavigation directly for two sections.
 */
package uz.click.evo.ui.navigator

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.myid.android.sdk.AnalyticsEvent
import uz.myid.android.sdk.AnalyticsTracker
import uz.myid.android.sdk.SupportSection
import java.util.concurrent.CopyOnWriteArrayList

/** The navigator's bottom bar reports the transfer and services tabs under their own event names. */
@RunWith(RobolectricTestRunner::class)
class NavigatorBottomBarEventsTest {

    @Test
    fun transferAndServicesTabsSendTheirEvents() {
        val sent = CopyOnWriteArrayList<String>()
        val activity = NavigatorActivity()
        activity.eventAnalytics = object : AnalyticsTracker {
            override fun logEvent(event: AnalyticsEvent) {
                sent += event.eventName
            }
            override fun reset() = Unit
            override fun setBooleanProperty(key: String, value: Boolean) = Unit
            override fun setProperty(key: String, value: String) = Unit
        }

        activity.updateBottomNavigation(SupportSection.TRANSFER)
        activity.updateBottomNavigation(SupportSection.MORE)

        // The list is compared whole, so TRANSFER must log navbar_transfer_click, then MORE
        // navbar_services_click, with no other event from these two calls.
        assertEquals(listOf("navbar_transfer_click", "navbar_services_click"), sent)
    }
}
