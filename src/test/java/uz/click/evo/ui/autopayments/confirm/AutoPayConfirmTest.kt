/*
 * Tests the auto-payment confirmation through its activity and its view model. The first two tests
 * seed the local card table, answer server methods in a lambda, start AutoPayConfirmActivity with
 * the extras it reads, and poll view-model state with waitFor. The third test builds the view
 * model directly on a repository that throws on any call. The database and the retrofit field are
 * shared, so both are reset after each test.
 */
package uz.click.evo.ui.autopayments.confirm

import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.enums.AutoPayType
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.repository.AutoPaymentRepository
import uz.click.evo.data.local.dto.pay.AddiationalInfo
import uz.click.evo.data.local.entity.Card
import uz.click.evo.ui.autopayments.confirm.dialog.SelectMainCardDialog
import uz.click.evo.ui.mycards.listcard.adapter.MyCardsListAdapter
import java.util.concurrent.CopyOnWriteArrayList
import java.lang.reflect.Proxy

/**
 * The auto-payment confirmation opened with the extras it reads: it shows the service's name, its
 * select button opens the card picker in the drawer, a card picked there is the one the confirm
 * button sends in autopay.save, with the service and the payment's parameters, to a local server.
 */
@RunWith(RobolectricTestRunner::class)
class AutoPayConfirmTest {

    @After
    fun reset() {
        // Clears the shared client and empties every table the tests seeded.
        AppServiceGenerator.retrofit = null
        LocalDatabase.getInstanceDatabase().clearAllTables()
    }

    @Test
    fun confirmSendsTheAutoPaymentWithThePickedCard() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // Dropping the instance before init gives each test a database opened on this test's
        // context.
        LocalDatabase.database = null
        LocalDatabase.init(app)
        // Two UZCARD cards, with 5 stored as the default.
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 5, cardName = "Salary", cardNumber = "8600 **** 1234", cardStatus = 1, cardType = "UZCARD", isDefault = true),
            Card(id = 6, cardName = "Travel", cardNumber = "8600 **** 5678", cardStatus = 1, cardType = "UZCARD")))
        val sent = CopyOnWriteArrayList<String>()
        // Every method gets an empty JSON object; only the recorded requests matter here.
        StartHost.answer("https://api.payments.example/evo/", sent = sent) { _, _ -> "{}" }

        val intent = Intent(app, AutoPayConfirmActivity::class.java)
            .putExtra("PAY_PARAMS", hashMapOf<String, Any>("phone" to "901234567"))
            .putExtra("AUTO_PAY_TYPE", AutoPayType.BY_EVENT.value)
            .putExtra("DISPLAY_PARAMS", arrayListOf(AddiationalInfo(keyLabale = "Phone", valueLabel = "901234567")))
            .putExtra("SERICE_ID", 33L)
            .putExtra("SERVICE_NAME", "Mobile")
            .putExtra("AVAILABLE_CARD_TYPES", arrayOf("UZCARD"))
        val screen = Robolectric.buildActivity(AutoPayConfirmActivity::class.java, intent).setup().get()
        // return inside repeat's inline lambda returns from waitFor itself, so polling stops at
        // the first true result. The limit is 200 rounds, and a timeout fails silently.
        fun waitFor(done: () -> Boolean) = repeat(200) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Waits until the view model has picked a starting card.
        waitFor { screen.viewModel.selectedCard.value != null }
        assertEquals("Mobile", screen.findViewById<TextView>(R.id.toolbarTitle).text.toString())

        StartHost.tap(screen, screen.findViewById(R.id.selectCardButton))
        // Lists the picker's current child rows, or an empty list while the picker is not shown.
        val rows = { screen.findViewById<RecyclerView>(R.id.cardRecycler)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty() }
        waitFor { rows().size == 2 }
        // The second row is taken, and the assertion below expects it to be card 6.
        rows()[1].performClick()
        StartHost.tap(screen, screen.findViewById(R.id.submit))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(6L, screen.viewModel.selectedCard.value?.accountId)

        assertTrue(screen.findViewById<View>(R.id.confirmButton).isEnabled)
        screen.findViewById<View>(R.id.confirmButton).performClick()
        waitFor { sent.any { it.startsWith("autopay.save") } }
        val save = sent.first { it.startsWith("autopay.save") }
        // BY_EVENT is expected to be sent as autopay_type 2. The service id comes from the
        // SERICE_ID extra, and the phone comes from PAY_PARAMS.
        assertTrue(save, "\"account_id\":6" in save && "\"service_id\":33" in save &&
            "\"autopay_type\":2" in save && "\"phone\":\"901234567\"" in save)
    }

    /** With no main card stored, the edit button opens the main-card dialog; a card tapped there is made the main one. */
    @Test
    fun editWithoutMainCardPicksItInTheDialog() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        LocalDatabase.database = null
        LocalDatabase.init(app)
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 5, cardName = "Salary", cardNumber = "8600 **** 1234", cardStatus = 1, cardType = "UZCARD"),
            Card(id = 6, cardName = "Travel", cardNumber = "8600 **** 5678", cardStatus = 1, cardType = "UZCARD")))
        val sent = CopyOnWriteArrayList<String>()
        // With mainId at 0, get.cards marks no card as default until
        // settings.change.default.account sets it.
        var mainId = 0L
        StartHost.answer("https://api.payments.example/evo/", sent = sent) { method, body ->
            when (method) {
                "settings.change.default.account" -> { mainId = Regex("\"account_id\":(\\d+)").find(body)!!.groupValues[1].toLong(); "{}" }
                "get.cards" -> listOf(5L to "Salary", 6L to "Travel").joinToString(",", "[", "]") { (id, name) ->
                    """{"id":$id,"card_name":"$name","card_number":"8600 **** 000$id","card_status":1,"card_type":"UZCARD","is_default":${id == mainId}}""" }
                else -> "{}"
            }
        }
        val intent = Intent(app, AutoPayConfirmActivity::class.java)
            .putExtra("PAY_PARAMS", hashMapOf<String, Any>("phone" to "901234567"))
            .putExtra("AUTO_PAY_TYPE", AutoPayType.BY_EVENT.value)
            .putExtra("DISPLAY_PARAMS", arrayListOf(AddiationalInfo(keyLabale = "Phone", valueLabel = "901234567")))
            .putExtra("SERICE_ID", 33L)
            .putExtra("SERVICE_NAME", "Mobile")
            .putExtra("AVAILABLE_CARD_TYPES", arrayOf("UZCARD"))
        val screen = Robolectric.buildActivity(AutoPayConfirmActivity::class.java, intent).setup().get()
        fun waitFor(done: () -> Boolean) = repeat(200) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Two cards in the state means get.cards has been answered.
        waitFor { screen.viewModel.cardsState.value?.size == 2 }

        // With no default card, the edit button opens the main-card dialog.
        screen.findViewById<View>(R.id.editButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag(SelectMainCardDialog::class.java.name) as SelectMainCardDialog
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rvMyCards)
        // The dialog's list is measured and laid out so its rows get bound and can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2340)
        val cards = (list.adapter as MyCardsListAdapter).currentList
        assertEquals(listOf(5L, 6L), cards.map { it.accountId }.sorted())
        val row = list.getChildAt(0)
        // The tapped row's card id is read from its adapter position, so the check does not depend
        // on the list's order.
        val picked = cards[list.getChildAdapterPosition(row)].accountId
        row.performClick()

        // Waits until a reloaded card list marks a default card.
        waitFor { screen.viewModel.cardsState.value?.any { it.defaultCard } == true }
        assertTrue(sent.toString(), sent.any { it.startsWith("settings.change.default.account") && "\"account_id\":$picked" in it })
        assertEquals(picked, screen.viewModel.cardsState.value?.first { it.defaultCard }?.accountId)
        // The dialog is either on its way out or already removed.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    /** With an active main card, the edit button switches to paying by the main card, and confirming is then allowed. */
    @Test
    fun editModeWithMainCardAllowsConfirm() {
        // A proxy repository whose every method throws with the method's name, so the test fails
        // if toggling reaches the repository.
        val repository = Proxy.newProxyInstance(AutoPaymentRepository::class.java.classLoader,
            arrayOf(AutoPaymentRepository::class.java)) { _, m, _ -> error(m.name) } as AutoPaymentRepository
        val viewModel = AutoPayConfirmFragmentViewModel(repository, LoggingManager)
        // Card 5 is the default card and card 6 is not.
        viewModel.setCards(listOf(CardDto(accountId = 5, defaultCard = true), CardDto(accountId = 6)), false)

        viewModel.toggleCardSelection()

        // Toggling with a default card present must turn edit mode on and allow confirming.
        assertEquals(true, viewModel.editMode.value)
        assertEquals(true, viewModel.canConfirm.value)
    }
}
