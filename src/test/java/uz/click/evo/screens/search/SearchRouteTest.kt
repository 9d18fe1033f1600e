/*
 * Two Robolectric tests open ComposeActivity at SearchNavRoute and type into the field tagged
 * search_field by calling its semantics SetText action. Each test first opens a fresh
 * LocalDatabase and registers canned answers with StartHost, keyed by method name. The first test
 * also wraps the client in an interceptor that records service.search.v2 bodies, then advances the
 * looper until the typed request and the answered row both appear. The second answers with a chat
 * card, clicks it and reads the chat intent the activity started.
 */
package uz.click.evo.screens.search

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Interceptor
import okhttp3.OkHttpClient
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
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.ui.transfer.message.TransferMessageWrapperActivity

/**
 * The main page's search, opened as ComposeNavigator.startSearch opens it: a typed query goes to the server's search and the
 * service found shows; a chat found opens with the query.
 */
@RunWith(RobolectricTestRunner::class)
class SearchRouteTest {

    /**
     * Clears the Retrofit built for this test's answers so that it does not carry into the next
     * test.
     */
    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aTypedQueryGoesToTheServersSearch() {
        // Dropping the held database before init makes init open one for this test rather than
        // keep one an earlier test left.
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        StartHost.answer(
            "https://api.payments.example/evo/",
            mapOf("service.search.v2" to """{"services":[{"id":7,"name":"Water supply","image":"","card_types":[]}],"popular":[]}""")
        )
        // The answers stay StartHost's; this notes what the search asks before they are given.
        val asked = CopyOnWriteArrayList<String>()
        // StartHost.answer has just installed a Retrofit here; the !! fails at once if it has not.
        val retrofit = AppServiceGenerator.retrofit!!
        // newBuilder keeps the base URL and converters and swaps only the client, so the answers
        // still apply.
        AppServiceGenerator.retrofit = retrofit.newBuilder().client(
            (retrofit.callFactory() as OkHttpClient).newBuilder().apply {
                // Index 0 runs this interceptor ahead of every interceptor already on the builder.
                interceptors().add(0, Interceptor { chain ->
                    if (chain.request().url.pathSegments.last() == "service.search.v2") {
                        // Copies the body into an okio Buffer and reads it as UTF-8; the !!
                        // assumes the search is posted with a body.
                        asked += okio.Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
                    }
                    // The request goes on unchanged, so recording it does not alter the answer.
                    chain.proceed(chain.request())
                })
            }.build()
        ).build()
        // ComposeActivity reads its first screen from the start_destination extra.
        val intent = Intent(StartHost.application(), ComposeActivity::class.java)
            .putExtra("start_destination", SearchNavRoute(null, null))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StartHost.texts(activity).toString(), "Search text" in StartHost.texts(activity))

        // Depth-first walk of the view tree that returns the first RootForTest, the Compose view
        // that owns the semantics tree.
        fun find(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val field = find(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "search_field" }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Water"))

        // The default list is asked first (no query); the typed query follows after the 300 ms wait.
        var tries = 0
        // At most 300 passes of 50 ms of looper time, which lets the 300 ms wait run out; the real
        // sleep gives the network thread time to answer.
        while (tries++ < 300 && (asked.none { "\"search\":\"Water\"" in it } || "Water supply" !in StartHost.texts(activity))) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            StartHost.layOut(activity)
            Thread.sleep(10)
        }
        assertTrue(StartHost.texts(activity).toString(), "Water supply" in StartHost.texts(activity))
        // The first recorded body has no search key, so at least two requests must have gone out,
        // and one of them must carry the typed query.
        assertTrue(asked.toString(), asked.size >= 2 && "\"search\"" !in asked.first() && asked.any { "\"search\":\"Water\"" in it })
    }

    @Test
    fun aFoundChatOpensWithTheQuery() {
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        // The answer has no services, only a card of type phone that holds one chat, so the only
        // row is "Anna".
        StartHost.answer(
            "https://api.payments.example/evo/",
            mapOf("service.search.v2" to """{"services":[],"popular":[],"card":{"type":"phone","data":[{"chat_id":41,"name":"Anna","participant":"998901112233","type":"phone"}]}}""")
        )
        val intent = Intent(StartHost.application(), ComposeActivity::class.java)
            .putExtra("start_destination", SearchNavRoute(null, null))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        fun find(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val field = find(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "search_field" }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Anna Karimova"))
        var tries = 0
        while (tries++ < 300 && "Anna" !in StartHost.texts(activity)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            StartHost.layOut(activity)
            Thread.sleep(10)
        }
        // click returns whether it found and clicked a node with that text, so a missing row fails
        // here.
        assertTrue(StartHost.texts(activity).toString(), StartHost.click(activity.window.decorView, "Anna"))

        // The chat opens with the query the chat was found by, under the key the chat screens read.
        var chat: Intent? = null
        tries = 0
        while (tries++ < 100 && chat == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Drains the started intents until none are left and keeps the first one for
            // TransferMessageWrapperActivity; any others are dropped.
            chat = generateSequence { shadowOf(activity).nextStartedActivity }
                .firstOrNull { it.component?.className == TransferMessageWrapperActivity::class.java.name }
        }
        // The extra holds the whole typed query, not just the chat's shown name.
        assertEquals("$chat", "Anna Karimova", chat?.getStringExtra("SEARCH_TEXT"))
    }
}
