/*
 * Opens the card detail, wallet, card-added and card-order screens from the Intents their callers
 * build, and checks what their view models hold or what they send. Screens that read the network
 * use answers that record each request as its method name followed by a space and the rest.
 * idleUntil alternates idling the main looper with 100 ms sleeps, because some work finishes off
 * the main thread. The wallet screens are driven through the lifecycle by hand, without being made
 * visible. The adapter test binds one view holder twice to check that rebinding reports nothing.
 */
package uz.click.evo.ui.mycards

import android.content.Intent
import android.os.Looper
import android.widget.CompoundButton
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.enums.ApplicationCardType
import uz.click.evo.data.local.entity.Card
import uz.click.evo.data.local.entity.CardApplicationBank
import uz.click.evo.data.local.entity.CardApplicationType
import uz.click.evo.ui.cardapplication.order_card.OrderCardActivity
import uz.click.evo.ui.cardapplication.order_card.personalinfo.PersonalInfoOrderCardFragment
import uz.click.evo.ui.mycards.cardinfo.MyCardInfoActivity
import uz.click.evo.ui.mycards.cardinfo.MyCardInfoWrapperActivity
import uz.click.evo.ui.mycards.cardinfo.operation.MyCardInfoOperationFragment
import uz.click.evo.ui.mycards.addcard.cardadded.CardAddedAction
import uz.click.evo.ui.mycards.addcard.cardadded.CardAddedActivity
import uz.click.evo.ui.mycards.wallet.CreateWalletActivity
import uz.click.evo.ui.mycards.wallet.activate.ActivateWalletActivity
import uz.click.evo.ui.mycards.wallet.activate.dialog.WalletActivatedDialog
import uz.myid.android.sdk.CardApplicationViewModel2
import uz.myid.android.sdk.CardCategory
import uz.myid.android.sdk.CardsViewModel9
import uz.myid.android.sdk.DashboardItem
import uz.myid.android.sdk.DashboardItemType
import uz.myid.android.sdk.DashboardItemsAdapter
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The card's details, the wallet's creation and activation, and the card order open from their callers' Intents on their bound view models. */
@RunWith(RobolectricTestRunner::class)
class CardOperationScreensTest {

    @After
    fun reset() {
        // Nulls the static Retrofit field so the next test does not keep these answers.
        AppServiceGenerator.retrofit = null
    }


    /**
     * Up to 50 passes, about 5 seconds: idle, check, then sleep. On timeout it returns quietly and
     * leaves the failure to the assertion that follows.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun cardDetailsOpenAtTheCardTheCallerNamed() {
        // Two cards are stored so the screen has to pick card 22, not simply the first one.
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 21, cardName = "Salary", cardNumber = "8600 **** 2121", cardStatus = 1),
            Card(id = 22, cardName = "Savings", cardNumber = "9860 **** 2222", cardStatus = 1)))
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val wrapper = Robolectric.buildActivity(MyCardInfoWrapperActivity::class.java,
            MyCardInfoWrapperActivity.createIntent(context, 22)).setup().get()
        // The wrapper opens nothing on its own; it starts MyCardInfoActivity, whose Intent is
        // taken from the shadow and built next.
        val next = shadowOf(wrapper).nextStartedActivity
        assertEquals(MyCardInfoActivity::class.java.name, next.component?.className)

        val activity = Robolectric.buildActivity(MyCardInfoActivity::class.java, next).setup().get()
        val cards = ViewModelProvider(activity)[CardsViewModel9::class.java]
        // Waits until the operation fragment is attached under its class-name tag.
        idleUntil { activity.supportFragmentManager.findFragmentByTag(MyCardInfoOperationFragment::class.java.name) != null }
        // The selected card's accountId must equal the id 22 passed to createIntent.
        assertEquals(22L, cards.uiStateFlow.value.selectedCard?.accountId)
        val operations = activity.supportFragmentManager.findFragmentByTag(MyCardInfoOperationFragment::class.java.name) as MyCardInfoOperationFragment
        assertNotNull(operations.viewModel)
    }

    @Test
    fun boundRowsReportNoBalanceSwitchTheUserDidNotTouch() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val reported = mutableListOf<Boolean>()
        val adapter = DashboardItemsAdapter()
        adapter.setListener(object : DashboardItemsAdapter.Listener {
            override fun onCheckedChanged(isChecked: Boolean) { reported += isChecked }
            override fun onItemClick(item: DashboardItem, position: Int) {}
        })
        // Only one holder, of view type 0, is created, and both binds below reuse it.
        val holder = adapter.onCreateViewHolder(android.widget.FrameLayout(host), 0)
        // The balance row, then the same holder reused for the rename row.
        adapter.setItems(listOf(DashboardItem(DashboardItemType.OVERALL_BALANCE, R.drawable.ic_balance_shown, R.string.card_operation_overall_balance, true)))
        // The first bind sets up the overall-balance row, which comes with a checked value of
        // true.
        adapter.onBindViewHolder(holder, 0)
        adapter.setItems(listOf(DashboardItem(DashboardItemType.CHANGE_NAME, R.drawable.ic_edit_active, R.string.card_name_rename_title)))
        adapter.onBindViewHolder(holder, 0)
        // No report is allowed from either bind, so a switch state that changes only because of
        // binding must not reach onCheckedChanged.
        assertEquals(emptyList<Boolean>(), reported)
    }

    @Test
    fun walletActivationSendsTheAccountAndShowsTheResult() {
        val sent = CopyOnWriteArrayList<String>()
        // get.cards answers "[]" and every other method answers "{}"; sent keeps the requests in
        // order.
        StartHost.answer("https://api.payment-service.example/api/", sent = sent) { method, _ -> if (method == "get.cards") "[]" else "{}" }

        // The activated dialog plays its sound: the player finds a playable source.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // The account to activate is 31; BACK_TO_MAIN false is passed with it.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ActivateWalletActivity::class.java)
            .putExtra("ACCOUNT_ID", 31L).putExtra("BACK_TO_MAIN", false)
        // Not made visible: the date pickers' endless wheels never finish a layout under Robolectric.
        val activity = Robolectric.buildActivity(ActivateWalletActivity::class.java, intent).create().start().postCreate(null).resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The identified checkbox is ticked before the activate click.
        activity.findViewById<CompoundButton>(R.id.identifiedCheckBox).isChecked = true
        activity.findViewById<android.view.View>(R.id.activateButton).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag(WalletActivatedDialog::class.java.name) != null }

        // The first request must be wallet.activate and must contain the account id 31.
        assertTrue(sent.first(), sent.first().startsWith("wallet.activate ") && sent.first().contains("31"))
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(WalletActivatedDialog::class.java.name))
    }

    @Test
    fun walletCreationOpensTheAddedWallet() {
        val sent = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payment-service.example/api/",
            mapOf("wallet.create" to """{"card_number":"8600 **** 4141","account_id":41}"""), sent)
        val intent = Intent(ApplicationProvider.getApplicationContext(), CreateWalletActivity::class.java).putExtra("BACK_TO_MAIN", false)
        // Not made visible, as above.
        val activity = Robolectric.buildActivity(CreateWalletActivity::class.java, intent).create().start().postCreate(null).resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The agreement checkbox is ticked before submit.
        activity.findViewById<CompoundButton>(R.id.cbAgree).isChecked = true
        activity.findViewById<android.view.View>(R.id.btnSubmit).performClick()
        // Creation ends with the activity finishing, so the test waits for that before reading the
        // next started Intent.
        idleUntil { activity.isFinishing }

        assertTrue(sent.first(), sent.first().startsWith("wallet.create "))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CardAddedActivity::class.java.name, next.component?.className)
        // ACCOUNT_ID 41 comes from the wallet.create reply.
        assertEquals(41L, next.getLongExtra("ACCOUNT_ID", 0))
    }

    @Test
    fun cardOrderTakesTheBankThePickerChose() {
        // A bank with one payment type and delivery true.
        val bank = CardApplicationBank(code = "00873", name = "Bank", paymentTypes = listOf("click"), delivery = true)
        val type = CardApplicationType(category = CardCategory.DEBIT, type = ApplicationCardType.HUMO, name = "Humo")
        val intent = OrderCardActivity.createIntent(ApplicationProvider.getApplicationContext(), type, 10L, 1001L, bank, 3)
        val activity = Robolectric.buildActivity(OrderCardActivity::class.java, intent).setup().get()
        val order = ViewModelProvider(activity)[CardApplicationViewModel2::class.java]
        // With this bank, both the payment type and the delivery choice start at index 0.
        assertEquals(0, order.paymentTypeLiveData.value)
        assertEquals(0, order.deliveryLiveData.value)
    }

    @Test
    fun cardOrderShowsThePickedBirthDateInItsField() {
        val bank = CardApplicationBank(code = "00873", name = "Bank", paymentTypes = listOf("click"), delivery = true)
        val type = CardApplicationType(category = CardCategory.DEBIT, type = ApplicationCardType.HUMO, name = "Humo")
        val intent = OrderCardActivity.createIntent(ApplicationProvider.getApplicationContext(), type, 10L, 1001L, bank, 3)
        val activity = Robolectric.buildActivity(OrderCardActivity::class.java, intent).setup().get()
        // Lays out and idles so the personal info page fragment is attached; single() fails if
        // there is none, or more than one.
        StartHost.layOut(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<PersonalInfoOrderCardFragment>().single()
        // Day and month are padded to two digits: "1.2.1990" is shown as "01.02.1990".
        ViewModelProvider(activity)[CardApplicationViewModel2::class.java].setDateText("1.2.1990")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("01.02.1990", page.requireView().findViewById<EditText>(R.id.etBirthDate).text.toString())
    }

    @Test
    fun theAddedCardsReturnLinkCarriesItsAccountId() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(CardAddedActivity::class.java,
            CardAddedActivity.createIntent(host, 51L, "https://shop.example/done?account={account_id}")).setup().get()
        var action: CardAddedAction? = null
        // The collector is launched and idled before resolveCardUrl, so it is already waiting when
        // the event is emitted; first() takes that single event.
        screen.lifecycleScope.launch { action = screen.viewModel.events.first() }
        shadowOf(Looper.getMainLooper()).idle()
        screen.viewModel.resolveCardUrl()
        idleUntil { action != null }
        assertEquals(CardAddedAction.OpenDeepLink("https://shop.example/done?account=51"), action)
    }
}
