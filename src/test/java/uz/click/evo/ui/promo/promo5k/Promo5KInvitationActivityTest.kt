package uz.click.evo.ui.promo.promo5k

import air.com.ssdsoftwaresolutions.clickuz.R
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.InvitedPromo5KEntity
import uz.click.evo.ui.promo.promo5k.invitation.Promo5KInvitationActivity
import uz.click.evo.ui.promo.promo5k.promodeep.PromFromDeeplinkActivity
import uz.click.evo.ui.navigator.NavigatorActivity

/** The invitations screen lists the stored invitations; the promo link catcher with no link goes to the main screen. */
@RunWith(RobolectricTestRunner::class)
class Promo5KInvitationActivityTest {

    @Test
    fun listsTheStoredInvitations() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        shadowOf(host.application).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        Thread {
            LocalDatabase.getInstanceDatabase().invitedPromo5KDao()
                .insert(listOf(InvitedPromo5KEntity(id = 1, phoneNumber = "998901234567", name = "Ali")))
        }.apply { start(); join() }
        val activity = Robolectric.buildActivity(Promo5KInvitationActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rvInvitations)
        val until = System.currentTimeMillis() + 5000
        while ((rv.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, rv.adapter?.itemCount)
        host.finish()
    }

    @Test
    fun linkCatcherWithoutALinkOpensTheMainScreen() {
        val activity = Robolectric.buildActivity(PromFromDeeplinkActivity::class.java).setup().get()
        assertEquals(NavigatorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(true, activity.isFinishing)
    }
}
