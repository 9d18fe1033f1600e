package uz.click.sdui

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.sun.net.httpserver.HttpServer
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import com.yandex.div.core.view2.Div2View
import com.yandex.div.data.DivParsingEnvironment
import com.yandex.div.json.ParsingErrorLogger
import com.yandex.div2.DivAction
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.click.evo.StartHost
import uz.click.evo.ui.web.SDUIPartActivity
import uz.click.sdui.ui.screens.base.SDUIBaseFragment
import uz.myid.android.sdk.DeepLinkNavigator

/**
 * A server-driven screen opened as the program opens one (SDUIPartActivity): the layout the server serves shows;
 * when the server fails, the error sheet of the service UI an earlier document served shows, holding the load as its retry;
 * the document's variables are what its requests send, and a screen it opens takes the values it hands on.
 */
@RunWith(RobolectricTestRunner::class)
class SduiScreenTest {

    private val answers = LinkedBlockingQueue<Pair<Int, String>>()
    private val posted = LinkedBlockingQueue<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/screen") { ex ->
            if (ex.requestMethod == "POST") posted += ex.requestBody.readBytes().decodeToString()
            val (code, body) = answers.poll() ?: (500 to "down")
            val bytes = body.toByteArray()
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val url = "http://127.0.0.1:${server.address.port}/screen"

    @After
    fun stop() = server.stop(0)

    private fun card(logId: String, vararg variables: String) = """{"templates":{},"card":{"log_id":"$logId",
        "variables":[${variables.joinToString(",") { """{"name":"$it","type":"string","value":""}""" }}],
        "states":[{"state_id":0,"div":{"type":"text","text":"$logId"}}]}}"""

    private fun open(): Activity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        return StartHost.follow(SDUIPartActivity.createIntent(host, url, false)).last().activity
    }

    /** The Div2View under [view] that shows the layout [logId], once it shows. */
    private fun shown(logId: String, view: () -> View?): Div2View? {
        var found: Div2View? = null
        StartHost.waitUntil { found = view()?.let { find(it, logId) }; found != null }
        return found
    }

    private fun find(view: View, logId: String): Div2View? {
        if (view is Div2View && view.divData?.logId == logId) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), logId)?.let { return it }
        return null
    }

    @Test
    fun theServedLayoutShows() {
        answers.add(200 to """{"id":"s1","data":{"scaffold":{"content":{"id":"c1","divkit":${card("served")}}}}}""")
        val screen = open()
        assertTrue(StartHost.texts(screen).toString(), shown("served") { screen.window.decorView } != null)
    }

    /** Runs a layout's action [json] on the screen, as a tap on the div holding it does. */
    private fun Div2View.run(json: String) = handleAction(DivAction.fromJson(DivParsingEnvironment(ParsingErrorLogger.LOG), JSONObject(json)))

    /** The body the server gets after the screen runs the request action [json], or null when none comes. */
    private fun Div2View.sent(json: String): String? {
        run(json)
        StartHost.waitUntil { posted.isNotEmpty() }
        return posted.poll()
    }

    @Test
    fun theDocumentsVariablesAreWhatItsRequestSends() {
        answers.add(200 to """{"id":"s1","data":{"variables":[{"name":"sum","type":"string","value":"15000"},
            {"name":"account","type":"string","value":"ACC-77"}],"scaffold":{"content":{"id":"c1","divkit":${card("pay")}}}}}""")
        repeat(2) { answers.add(200 to """{"id":"p1","data":{}}""") }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkNavigator.openLink(host, "https://my.wallet.example/app/sdui?url=${Uri.encode(url)}&auth=true")
        val screen = StartHost.follow(shadowOf(StartHost.application()).nextStartedActivity).last().activity
        val view = shown("pay") { screen.window.decorView }!!
        val pay = """{"log_id":"pay","url":"app-action://pay","payload":{"type":"request","url":"$url",
            "params":[{"name":"amount","variable":"sum"},{"name":"account","variable":"account"}]}}"""
        assertEquals("""{"amount":"15000","account":"ACC-77"}""", view.sent(pay))
        view.run("""{"log_id":"set","url":"div-action://set_variable?name=sum&value=20000"}""")
        assertEquals("""{"amount":"20000","account":"ACC-77"}""", view.sent(pay))
        // The screen it opens takes the opener's sum over its own document's default.
        answers.add(200 to """{"id":"s2","data":{"variables":[{"name":"sum","type":"string","value":"0"}],
            "scaffold":{"content":{"id":"c2","divkit":${card("next")}}}}}""")
        answers.add(200 to """{"id":"p2","data":{}}""")
        view.run("""{"log_id":"open","url":"app-action://open","payload":{"type":"open_with_actions",
            "navigation":{"type":"push_screen","url":"$url"},"params":[{"name":"sum","type":"string","value":"777"}]}}""")
        val next = shown("next") { screen.window.decorView }!!
        assertEquals("""{"amount":"20000"}""", next.sent("""{"log_id":"pay","url":"app-action://pay",
            "payload":{"type":"request","url":"$url","params":[{"name":"amount","variable":"sum"}]}}"""))
    }

    @Test
    fun aServerFailureShowsTheErrorWithItsRetry() {
        val wait = """{"variables":[],"divkit":${card("wait")}}"""
        val error = """{"variables":[],"divkit":${card("error", "errorModal.retryPayload")}}"""
        // A first screen's document carries the service UI (its loading and error layouts); the next screen's load fails.
        answers.add(200 to """{"id":"s1","data":{"scaffold":{"content":{"id":"c1","divkit":${card("first")}}},
            "serviceUI":{"version":1,"loading":$wait,"error":$wait,"loadingModal":$wait,"errorModal":$error}}}""")
        val first = open()
        assertTrue(shown("first") { first.window.decorView } != null)
        open()
        val sheet = shown("error") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        val retry = sheet?.expressionResolver?.getVariableValue("errorModal.retryPayload").toString()
        assertTrue(retry, "load_content" in retry && url in retry)
    }

    private fun mapIn(view: View): MapView? = view as? MapView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { mapIn(g.getChildAt(it)) } }

    /** The placemarks under [o], a map object of the map's stand-in. */
    private fun placemarks(o: MapObject): Int = when (o) {
        is PlacemarkMapObject -> 1
        is MapObjectCollection -> o.children.sumOf { placemarks(it) }
        is ClusterizedPlacemarkCollection -> o.placemarks.size
        else -> 0
    }

    @Test
    fun aMapOpenedInPlaceOfItsScreenShowsAPlaceWithoutSubtitleOrPayload() {
        answers.add(200 to """{"id":"s1","data":{"scaffold":{"content":{"id":"c1","divkit":${card("first")}}}}}""")
        val screen = open() as FragmentActivity
        val first = shown("first") { screen.window.decorView }!!
        answers.add(200 to """{"id":"m1","data":{"variables":[{"name":"places","type":"array",
            "value":[{"id":"b1","lat":41.31,"lon":69.28,"title":"Branch"}]}],"scaffold":{"content":{"id":"c2","divkit":${card("map")}}}}}""")
        first.run("""{"log_id":"map","url":"app-action://map","payload":{"type":"map_open","mode":"show_markers","url":"$url","clear_stack":"current"}}""")
        val map = shown("map") { screen.window.decorView }!!
        assertEquals(1, screen.supportFragmentManager.backStackEntryCount)
        map.run("""{"log_id":"show","url":"app-action://show","payload":{"type":"map_show_markers","variable":"places"}}""")
        shadowOf(Looper.getMainLooper()).idle()
        val mapView = mapIn(screen.window.decorView)!!
        assertEquals(1, placemarks(mapView.mapWindow.map.mapObjects))
    }

    /**
     * Opens a layout through the action [type] (a sheet or a popup) over a first screen, destroys and rebuilds that
     * fragment's view as a host does when the fragment is taken off and put back, and has the rebuilt layout ask for a
     * date: the date picker shows.
     */
    private fun rebuiltViewOpensTheDatePicker(type: String) {
        answers.add(200 to """{"id":"s1","data":{"scaffold":{"content":{"id":"c1","divkit":${card("first")}}}}}""")
        val screen = open() as FragmentActivity
        val first = shown("first") { screen.window.decorView }!!
        repeat(2) { answers.add(200 to """{"id":"s2","data":{"scaffold":{"content":{"id":"c2","divkit":${card("over", "from")}}}}}""") }
        first.run("""{"log_id":"over","url":"app-action://over","payload":{"type":"$type","url":"$url"}}""")
        shown("over") { screen.window.decorView }!!
        val over = screen.supportFragmentManager.fragments.last() as SDUIBaseFragment
        screen.supportFragmentManager.beginTransaction().detach(over).commitNow()
        screen.supportFragmentManager.beginTransaction().attach(over).commitNow()
        shown("over") { over.view }!!.run("""{"log_id":"date","url":"app-action://date",
            "payload":{"type":"open_picker","picker_type":"date","from_var":"from","date_format":"dd/MM/yyyy"}}""")
        assertTrue(StartHost.waitUntil { over.childFragmentManager.findFragmentByTag("SDUI_DATE") != null })
    }

    @Test
    fun aSheetWhoseViewIsRebuiltStillOpensTheDatePicker() = rebuiltViewOpensTheDatePicker("show_bottom_sheet")

    @Test
    fun aPopupWhoseViewIsRebuiltStillOpensTheDatePicker() = rebuiltViewOpensTheDatePicker("show_popup")
}
