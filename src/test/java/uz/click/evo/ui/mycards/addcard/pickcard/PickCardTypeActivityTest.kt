package uz.click.evo.ui.mycards.addcard.pickcard

import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.identification.identificationstatus.IdentificationStatusActivity

/** Adding a card (the cards tab's add entry): the card kinds are listed, and a user not yet identified is sent to identification. */
@RunWith(RobolectricTestRunner::class)
class PickCardTypeActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    private fun waitUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun listsTheCardKindsAndSendsAnUnidentifiedUserToIdentification() {
        StartHost.answer("https://api.service.example/evo/")
        val screen = Robolectric.buildActivity(PickCardTypeActivity::class.java,
            Intent(StartHost.application(), PickCardTypeActivity::class.java)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.itemsList)
        waitUntil { StartHost.layOut(screen); list.childCount >= 5 }
        assertEquals(5, list.childCount)

        list.getChildAt(0).performClick()
        val app = shadowOf(StartHost.application())
        waitUntil { app.peekNextStartedActivity() != null }
        assertEquals(IdentificationStatusActivity::class.java.name, app.nextStartedActivity?.component?.className)
    }
}
