/*
 * Opens the compose root's RootNavHost at each tab route inside ComposeActivity and checks the
 * tab's behaviour. For some tabs the check is the view model held by the back stack entry. For
 * others it is the server data that reaches the screen or the view model's state. Each test first
 * sets the server's answers, then calls open. Tests then poll the main looper, with short real
 * sleeps, until the expected data shows. The tests that use transfer_user reset LocalDatabase
 * first, so chats from earlier tests do not show.
 */
package uz.click.evo.ui.compose.root

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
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
import uz.click.evo.designsystem.navigation.Route
import uz.click.evo.screens.merchant.services.MerchantServiceNavRoute
import uz.click.evo.screens.more.MiniAppsNavRoute
import uz.click.evo.screens.pinentry.PinEntryNavRoute
import uz.click.evo.screens.reports.list.ReportListNavRoute
import uz.click.evo.screens.transfer.history.main.TransferHistoryNavRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.AppThemeUI
import uz.myid.android.sdk.ListItem3
import uz.myid.android.sdk.SearchTransferScreenViewModel

/** The root screen's tabs: each route opens on RootNavHost with its view model from the app's component. */
@RunWith(RobolectricTestRunner::class)
class RootTabsTest {

    /**
     * Set by open and read by tests that look at the activity's texts or its permission requests,
     * so open must run before them.
     */
    private lateinit var activity: ComposeActivity

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    /** The app's Retrofit instance answered here (the JSON-RPC envelope already taken off): [answers] by method, else an empty list. */
    private fun answer(answers: Map<String, String>) {
        // Every test points at the same base URL. The reset after each test clears the Retrofit
        // instance these answers sit on.
        StartHost.answer("https://api.payments.example/evo/", answers)
    }

    /** RootNavHost at [start] in the app's ComposeActivity; the tab's back stack entry and its view models' keys. */
    private fun open(start: Route): Pair<NavHostController, Set<String>> {
        // Started the way the router starts it with a PIN stored; the root screen then hosts the tabs.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
            .putExtra("start_destination", PinEntryNavRoute())
        // The PinEntryNavRoute extra starts the activity the way the router does. The activity's
        // content is then replaced below.
        activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        lateinit var nav: NavHostController
        // The root is composed directly on a controller the test keeps, so the tab's back stack
        // entry can be read. Its start route is the tab given as start.
        activity.setContent {
            nav = rememberNavController()
            AppThemeUI {
                RootNavHost(nav, rememberNavController(), start, {}, {})
            }
        }
        // Idling runs the first composition and the navigation to start before the back stack is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val entry = nav.currentBackStackEntry!!
        // This fails early if the host did not land on the requested tab's route type.
        assertTrue(entry.destination.hasRoute(start::class))
        // Tests look for a view model by the ending of its key, as the text in front of the class
        // name is not matched.
        return nav to entry.viewModelStore.keys()
    }

    @Test
    fun theReportsTabListsTheServersPayments() {
        answer(mapOf("get.synced.history" to """[{"id":"p-1","payment_id":901,"payment_status":2,"amount":15000,
            "service_name":"Home internet","datetime":${System.currentTimeMillis()},"account_id":42}]"""))
        // The history row's service name is the text the loop below waits for.
        val (_, keys) = open(ReportListNavRoute)
        assertTrue(keys.toString(), keys.any { it.endsWith("uz.myid.android.sdk.PaymentHistoryViewModel") })
        var texts = emptyList<String>()
        // Each pass idles the looper, lays out and measures the compose content, then reads its
        // texts. Up to 200 passes are made, with 20 ms real sleeps.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            StartHost.measureCompose(StartHost.layOut(activity))
            texts = StartHost.texts(activity)
            if ("Home internet" in texts) return@repeat
            Thread.sleep(20)
        }
        assertTrue(texts.toString(), "Home internet" in texts)
    }

    @Test
    fun thePaymentTabOpensWithTheMerchantServicesViewModel() {
        answer(emptyMap())
        // This only checks that the payment tab's entry holds MerchantServiceViewModel. No server
        // answer is needed for that.
        val (_, keys) = open(MerchantServiceNavRoute())
        assertTrue(keys.toString(), keys.any { it.endsWith("uz.myid.android.sdk.MerchantServiceViewModel") })
    }

    @Test
    fun theTransferTabShowsTheChatsLoadedFromTheServer() {
        // A chat left by an earlier test would show without the request; the tab stores chat.list in transfer_user.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        // One chat with chat_id 7. The assertion expects its name alone among the tab's chat
        // items.
        answer(mapOf("chat.list" to """[{"chat_id":7,"name":"Aziz Karimov","participant":"998901112233","type":"phone"}]"""))
        val (nav, keys) = open(TransferHistoryNavRoute())
        assertTrue(keys.toString(), keys.any { it.endsWith("uz.myid.android.sdk.SearchTransferScreenViewModel") })
        // The tab's own view model (the lazy list's rows are not always composed under Robolectric).
        val viewModel = ViewModelProvider(nav.currentBackStackEntry!!)[SearchTransferScreenViewModel::class.java]
        var chats = emptyList<String>()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Only ChatItem entries of the state's items count. Other row kinds in the list are
            // ignored.
            chats = viewModel.stateFlow.value.items.filterIsInstance<ListItem3.ChatItem>().map { it.chat.name }
            if (chats.isNotEmpty()) return@repeat
            Thread.sleep(20)
        }
        // Exactly one name, so a duplicate or a stale chat from the database also fails.
        assertEquals(listOf("Aziz Karimov"), chats)
    }

    @Test
    fun aNumberSearchedAgainAfterAFailedSearchShowsItsChat() {
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        // Counts chat.search calls. The first one gets a JSON-RPC error envelope (code -500), and
        // later ones get a result with the chat "Bobur". The counter is atomic, as the answer may
        // run on the thread serving the request.
        val searches = java.util.concurrent.atomic.AtomicInteger()
        // The first search fails on the server, the next one finds the chat.
        StartHost.answer("https://api.payments.example/evo/", rpc = true) { method, _ ->
            when (method) {
                "chat.search" -> if (searches.getAndIncrement() == 0) null
                    else """[{"chat_id":8,"name":"Bobur","participant":"998901112234","type":"phone"}]"""
                else -> "[]"
            }?.let { """{"jsonrpc":"2.0","result":$it}""" } ?: """{"jsonrpc":"2.0","error":{"code":-500,"message":"Try later"}}"""
        }
        val (nav, _) = open(TransferHistoryNavRoute())
        val viewModel = ViewModelProvider(nav.currentBackStackEntry!!)[SearchTransferScreenViewModel::class.java]
        // A local wait: it idles the looper and sleeps 20 ms between checks, up to 100 times. It
        // returns as soon as done() holds.
        fun idleUntil(done: () -> Boolean) {
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(20)
            }
        }
        viewModel.onPhoneInputChanged("998901112234")
        // This waits for the failed first search to be sent and for loading to end, so the retry
        // starts from the error state.
        idleUntil { searches.get() == 1 && !viewModel.stateFlow.value.isLoading }
        // The last digit is deleted and typed again.
        viewModel.onPhoneInputChanged("99890111223")
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.onPhoneInputChanged("998901112234")
        var chats = emptyList<String>()
        idleUntil {
            chats = viewModel.stateFlow.value.items.filterIsInstance<ListItem3.ChatItem>().map { it.chat.name }
            chats.isNotEmpty()
        }
        assertEquals(listOf("Bobur"), chats)
    }

    @Test
    fun contactAccessAllowedAtTheTransferTabsPromptReachesTheTab() {
        answer(emptyMap())
        val (nav, _) = open(TransferHistoryNavRoute())
        val viewModel = ViewModelProvider(nav.currentBackStackEntry!!)[SearchTransferScreenViewModel::class.java]
        // The tab asks for contact access as it opens; the user allows it at the system prompt.
        val request = shadowOf(activity).lastRequestedPermission
        val permissions = request.requestedPermissions
        assertTrue(permissions.toList().toString(), "android.permission.READ_CONTACTS" in permissions)
        // Granting at the application makes later permission checks pass. The result call below
        // delivers the answer to the activity, as the system prompt would.
        shadowOf(activity.application).grantPermissions(*permissions)
        // Every requested permission is answered PERMISSION_GRANTED, in the same order and with
        // the request's own code.
        activity.onRequestPermissionsResult(request.requestCode, permissions, IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED })
        shadowOf(Looper.getMainLooper()).idle()
        // This shows the activity's result reached the tab's view model state.
        assertTrue(viewModel.stateFlow.value.isContactsPermissionGranted)
    }

    @Test
    fun theMiniAppsTabShowsTheMenuLoadedFromTheServer() {
        answer(mapOf(
            "menu.v2.category.list" to """[{"_id":"c1","name":"Taxi","is_featured":false,"slug":"taxi","icon":null}]""",
            "menu.v2.service.list" to """[{"_id":"s1","url":"https://go.example","identification_required":false,
                "antifraud_check":false,"analytics_variable":null,"status":"ACTIVE","title":"Go Taxi","short_description":null,
                "icon":null,"badge":null,"type":"OPEN","auth_free":true,"notification_qty":0}]""",
        ))
        // The return value is not used: the texts are read from activity, which open sets.
        open(MiniAppsNavRoute())
        var texts = emptyList<String>()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            texts = StartHost.texts(activity)
            if ("Go Taxi" in texts) return@repeat
            Thread.sleep(20)
        }
        assertTrue(texts.toString(), "Go Taxi" in texts)
    }
}
