/*
 * Checks where the card-kind list leads, on a list laid out until its rows are bound. Requests go
 * to a fake host set by StartHost.answer, and retrofit is cleared after each test. The first test
 * clicks the first row straight away and expects identification. The second signs in through the
 * PIN entry, once for each identification answer, with the card-kind list passed in SHARE_INTENT.
 * It takes the list intent the PIN screen starts, builds that screen and taps its first row, then
 * reads the activity started on the application's shadow.
 */
package uz.click.evo.ui.mycards.addcard.pickcard

import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Intent
import android.os.Looper
import android.widget.TextView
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
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.mycards.addcard.addcardform.AddCardActivity
import uz.click.evo.ui.pinentry.PinEntryActivity
import uz.click.evo.ui.identification.identificationstatus.IdentificationStatusActivity

/**
 * Adding a card (the cards tab's add entry): the card kinds are listed, and a user not yet identified is sent to identification;
 * one the server reports identified at sign-in reaches the card form.
 */
@RunWith(RobolectricTestRunner::class)
class PickCardTypeActivityTest {

    @After
    fun reset() {
        // Sets the static retrofit field back to null so no test starts with one left from
        // another.
        AppServiceGenerator.retrofit = null
    }

    private fun waitUntil(done: () -> Boolean) {
        StartHost.waitUntil(done = done)
    }

    @Test
    fun listsTheCardKindsAndSendsAnUnidentifiedUserToIdentification() {
        // Set up with no handler, so the sign-in answers of the second test are not given here.
        StartHost.answer("https://api.service.example/evo/")
        val screen = Robolectric.buildActivity(PickCardTypeActivity::class.java,
            Intent(StartHost.application(), PickCardTypeActivity::class.java)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.itemsList)
        // layOut is run on each poll because the RecyclerView binds no children until it is laid
        // out.
        waitUntil { StartHost.layOut(screen); list.childCount >= 5 }
        assertEquals(5, list.childCount)

        list.getChildAt(0).performClick()
        val app = shadowOf(StartHost.application())
        waitUntil { app.peekNextStartedActivity() != null }
        // Read from the application's shadow, where the peek above found it; nextStartedActivity
        // also takes it off the queue.
        assertEquals(IdentificationStatusActivity::class.java.name, app.nextStartedActivity?.component?.className)
    }

    /**
     * Signed in on the PIN entry (handed the card-kind list, as its callers hand on a screen), with the server's login and
     * profile answering the identification: "Add uzs card" opens the card form for an identified user, identification otherwise.
     */
    @Test
    fun theIdentificationTheServerReportsDecidesWhereAddingAUzsCardLeads() {
        val app = StartHost.application()
        LocalDatabase.database = null
        LocalDatabase.init(app)
        // Runs the whole sign-in twice: identified leads to the card form, not identified to
        // identification.
        for ((identified, opens) in listOf(true to AddCardActivity::class.java, false to IdentificationStatusActivity::class.java)) {
            // Answers only the three calls the sign-in makes; other methods get null from the
            // handler.
            StartHost.answer("https://api.service.example/evo/") { method, _ ->
                when (method) {
                    "login" -> """{"session_key":"s1","is_identified":$identified,"monitoring":{},"user":{"language":"ru"}}"""
                    "get.user.profile" -> """{"name":"Aziz","is_identificated":$identified}"""
                    "version.info" -> """{"level":0}"""
                    else -> null
                }
            }
            // Marks the user as registered with a phone number before the PIN screen is built.
            Preferences.userRegistered = true
            Preferences.phoneNumber = "998901234567"
            val pin = Robolectric.buildActivity(PinEntryActivity::class.java, Intent(app, PinEntryActivity::class.java)
                .putExtra("SHARE_INTENT", Intent(app, PickCardTypeActivity::class.java))).setup().get()
            // Five key taps make up the PIN the screen signs in with.
            listOf(R.id.keyOne, R.id.keyTwo, R.id.keyThree, R.id.keyFour, R.id.keyFive).forEach { StartHost.tap(pin, pin.findViewById(it)) }
            var picker: Intent? = null
            // generateSequence drains all activities the PIN screen has started and keeps the
            // card-kind one; ?: picker keeps one found earlier, so a later poll with nothing new
            // cannot clear it.
            waitUntil { picker = generateSequence { shadowOf(pin).nextStartedActivity }
                .firstOrNull { it.component?.className == PickCardTypeActivity::class.java.name } ?: picker; picker != null }

            // The list is built from the intent the PIN screen made, so it carries whatever that
            // screen put in it.
            val screen = Robolectric.buildActivity(PickCardTypeActivity::class.java, picker).setup().get()
            val list = screen.findViewById<RecyclerView>(R.id.itemsList)
            waitUntil { StartHost.layOut(screen); list.childCount >= 5 }
            assertEquals(screen.getString(R.string.add_uzs_card), list.getChildAt(0).findViewById<TextView>(R.id.tvTitle).text.toString())
            StartHost.tap(screen, list.getChildAt(0))
            waitUntil { shadowOf(app).peekNextStartedActivity() != null }
            // Both the peek and this read use the application's shadow.
            assertEquals(opens.name, shadowOf(app).nextStartedActivity?.component?.className)
        }
    }
}
