/*
 * Serves one chat from chat.list, stores a card, saves an order with the favourite transfers
 * widget first and shows MainComposeFragment. It then drives the widget's view model by reflection
 * instead of touching the row. TransferChatViewModel is fetched from the fragment's
 * ViewModelProvider by class name, and uiState's chats is read by name. The test polls until chats
 * is non-empty and checks the title and the chat's name. It then drains started intents, calls
 * onChatSelected with the chat, and checks the started activity and its chat id extra.
 */
package uz.click.evo.screens.main

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.StateFlow
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.click.evo.ui.main.MainComposeFragment
import uz.click.evo.ui.transfer.message.TransferMessageWrapperActivity
import uz.myid.android.sdk.MainScreenWidgets
import uz.myid.android.sdk.MainScreenWidgetsInteractor

/** The main page's favourite transfers widget shows the server's chats (chat.list); a tapped chat opens it. */
@RunWith(RobolectricTestRunner::class)
class FavoriteTransfersWidgetTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    /**
     * Covers the unchecked cast of the class that Class.forName returns.
     */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun aFavouriteChatFromTheServerShowsAndOpensItsMessages() {
        // One chat with chat_id 7 and two unread messages. The 7 is expected back as the
        // CHAT_FROM_NOTIFY extra.
        StartHost.answer(
            "https://api.service.example/evo/",
            mapOf("chat.list" to """[{"chat_id":7,"name":"Aziz Karimov","participant":"998901112233","type":"phone","unread_count":2}]"""),
        )
        val activity = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!)).last().activity as FragmentActivity
        LocalDatabase.database = null
        LocalDatabase.init(activity)
        // A chat opens only for a user with a stored card.
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(Card(id = 5, cardName = "Salary", cardNumber = "8600 **** 1234", cardStatus = 1, cardType = "UZCARD")))
        MainScreenWidgetsInteractor(activity.getSharedPreferences("preferences", Context.MODE_PRIVATE))
            .saveOrder(listOf(MainScreenWidgets.FAVORITE_TRANSFER) + MainScreenWidgets.entries.filter { it != MainScreenWidgets.FAVORITE_TRANSFER })
        val fragment = MainComposeFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        // ViewModelProvider(fragment) returns the instance kept in the fragment's store for that
        // class, creating one if none exists. The class is named only as a string.
        val viewModel = ViewModelProvider(fragment)[Class.forName("uz.myid.android.sdk.TransferChatViewModel") as Class<ViewModel>]
        // The lambda re-reads uiState's current value on each call. The !! fails while the value
        // is null.
        val chats = { StartHost.property((StartHost.property(viewModel, "uiState") as StateFlow<*>).value!!, "chats") as List<*> }
        // Up to 50 passes of 100 ms looper time, stopping once a chat is held.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (chats().isNotEmpty()) break
            Thread.sleep(100)
        }
        // The widget shows; its view model holds the server's chat (the row, a lazy list's, is not laid out here).
        assertTrue(StartHost.texts(activity).toString(), "Favorite transfers title" in StartHost.texts(activity))
        // single fails unless exactly one chat is held.
        val chat = chats().single()!!
        assertEquals("Aziz Karimov", StartHost.property(chat, "name"))

        // The chat's tile calls onChatSelected; a chat with unread messages opens (the route opens the chat its effect names).
        while (shadowOf(activity).nextStartedActivity != null) Unit
        // Takes the first public method named onChatSelected and passes the chat as its only
        // argument.
        viewModel.javaClass.methods.first { it.name == "onChatSelected" }.invoke(viewModel, chat)
        var opened = shadowOf(activity).nextStartedActivity
        for (i in 0 until 50) {
            if (opened != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            opened = shadowOf(activity).nextStartedActivity
        }
        assertEquals(TransferMessageWrapperActivity::class.java.name, opened?.component?.className)
        // The chat_id 7 arrives as the string "7".
        assertEquals("7", opened!!.getStringExtra("CHAT_FROM_NOTIFY"))
    }
}
