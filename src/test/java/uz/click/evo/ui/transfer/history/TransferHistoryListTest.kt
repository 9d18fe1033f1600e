package uz.click.evo.ui.transfer.history

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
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
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.ui.transfer.history.adapter.TransferAdapter

/** The transfer history (compose migration flag off) lists the chats of "chat.list" through TransferHistoryViewModel. */
@RunWith(RobolectricTestRunner::class)
class TransferHistoryListTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theHistoryListShowsTheChatsLoadedFromTheServer() {
        // A chat left by an earlier test would show without the request; the list stores chat.list in transfer_user.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        StartHost.answer("https://api.payments.example/evo/",
            mapOf("chat.list" to """[{"chat_id":7,"name":"Aziz Karimov","participant":"998901112233","type":"phone"}]"""))
        val activity = Robolectric.buildActivity(TransferHistoryActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val container = activity.supportFragmentManager
            .findFragmentByTag(TransferHistoryContainerFragment::class.java.name) as TransferHistoryContainerFragment
        val list = container.childFragmentManager.findFragmentByTag("TransferHistoryListFragment") as TransferHistoryListFragment
        var chats = emptyList<String>()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            chats = (list.binding.recyclerView.adapter as TransferAdapter).items.filterIsInstance<TransferChat>().map { it.name }
            if (chats.isNotEmpty()) return@repeat
            Thread.sleep(20)
        }
        assertEquals(listOf("Aziz Karimov"), chats)
    }
}
