/*
 * The tests lean on StartHost helpers. answer stubs the server at a base URL and can record each
 * request as text, follow turns an intent into a list whose last entry's activity is the screen
 * reached, layOut measures the window at a size, and tap dispatches finger taps. Most tests build
 * NavigatorActivity directly, idle the main looper and find each section's fragment by its
 * SupportSection name used as a tag. The PIN tests start from the launcher instead, with a PIN
 * value written by reflection onto the settings storage. Compose content is reached by searching
 * the view tree for a RootForTest and reading its semantics nodes.
 */
package uz.click.evo.ui.navigator

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.os.Looper
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.core.view.GravityCompat
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.drawerlayout.widget.DrawerLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.screens.settings.SettingsRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.ui.main.MainContainerFragment
import uz.click.evo.ui.more.MenuServicesContainerFragment
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.click.evo.ui.reports.ReportContainerComposeFragment
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.SectionFragment
import uz.myid.android.sdk.SupportSection
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The older root: from the start with a PIN stored, the PIN typed on PIN entry's pad goes out in login and
 * its success (openMainAndFinish; with the Compose root flag off, its default, NavigationIntents.createRootIntent)
 * opens NavigatorActivity on the sdk MainViewModel from the component, at its main section, with Firebase
 * started by the program; the mini-apps link opens it at the "more" section; a tap on each of the bottom
 * bar's tabs shows its section alone (reports: the payments list); a mini app's row in the "more" section opens its link;
 * the main page's menu button opens the side menu, drawn on its own surface, whose settings row opens the settings;
 * on a 360 x 740 dp phone every control and text of the sections and the menu that a finger reaches from the start
 * has a size, lies on the screen and takes the touch at its middle; an NDEF tag's link read on the root goes out in barcode.data.
 */
@RunWith(RobolectricTestRunner::class)
class NavigatorRootTest {

    @Test
    fun theStoredPinTypedOpensTheOlderRootAtItsMainSection() {
        val app = StartHost.application()
        // settingsStorageLegacy is read off the application by reflection, and setCryptedPinHash
        // is called on it by name, so the start finds a PIN stored and the last activity followed
        // below is PIN entry.
        val settings = StartHost.property(app, "settingsStorageLegacy")!!
        settings.javaClass.getMethod("setCryptedPinHash", String::class.java).invoke(settings, "0f1e2d3c4b5a6978")
        val sent = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payments.example/evo/", mapOf(
            "login" to """{"session_key":"session-7","monitoring":{},"user":{"language":"ru"}}"""), sent)
        val pinEntry = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!)).last().activity

        "13579".forEach { tap(pinEntry, it.toString()) }
        // Each pass drains the looper, then reads started intents until the first
        // NavigatorActivity; intents before it are consumed and dropped, those after it stay
        // queued. Up to 200 passes run, sleeping 20 ms only when none matched.
        val next = (1..200).firstNotNullOfOrNull {
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == NavigatorActivity::class.java.name }
                .also { if (it == null) Thread.sleep(20) }
        }
        // The failure message carries the PIN screen's texts and the requests seen, to show where
        // the login stopped.
        assertNotNull("${StartHost.texts(pinEntry)} $sent", next)
        assertTrue(sent.toString(), sent.any { it.startsWith("login") })
        val root = StartHost.follow(next!!).last().activity as NavigatorActivity
        shadowOf(Looper.getMainLooper()).idle()

        // Sections are added under their SupportSection name as tag, so a lookup by MAIN.name
        // finds the main section's fragment.
        val main = root.supportFragmentManager.findFragmentByTag(SupportSection.MAIN.name)
        assertTrue("$main", main is MainContainerFragment && main.isVisible)
        val texts = StartHost.texts(root)
        // The main page's fast operations show as their named card or, joined, as their own buttons.
        assertTrue(texts.toString(), "FAST_OPERATIONS" in texts || "Click pass" in texts)
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun miniAppsLinkOpensTheOlderRootAtTheMoreSection() {
        val host = Robolectric.buildActivity(Activity::class.java).get()
        // Here the pair's first intent is the root's. The query's category_id=7 must reach the
        // more section as its categoryId argument, the String "7".
        val (intent, _) = DeepLinkNavigator.resolveIntents(host, Uri.parse("https://my.wallet.example/app/mini-apps?category_id=7"))
        assertEquals(NavigatorActivity::class.java.name, intent!!.component?.className)
        val root = Robolectric.buildActivity(NavigatorActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val more = root.supportFragmentManager.findFragmentByTag(SupportSection.MORE.name)
        assertTrue("$more", more is MenuServicesContainerFragment && more.isVisible)
        assertEquals("7", more!!.requireArguments().getString("categoryId"))
    }

    @Test
    fun eachBottomBarTabShowsItsSectionAlone() {
        val app = StartHost.application()
        val root = Robolectric.buildActivity(NavigatorActivity::class.java, Intent(app, NavigatorActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The order starts away from MAIN so every tap changes the shown section, and it ends back
        // on MAIN. After each tap exactly one visible SectionFragment, the tapped one, may remain.
        for ((tab, section) in listOf(R.id.layout_three to SupportSection.PAYMENT, R.id.layout_four to SupportSection.REPORTS,
                R.id.layout_five to SupportSection.TRANSFER, R.id.layout_two to SupportSection.MORE, R.id.layout_one to SupportSection.MAIN)) {
            StartHost.tap(root, root.findViewById(tab))
            val shown = root.supportFragmentManager.fragments.filter { it is SectionFragment && it.isVisible }.map { it.tag }
            assertEquals(listOf(section.name), shown)
            // The reports section holds its list as a child fragment tagged with
            // ReportContainerComposeFragment's class name, so the check goes through its
            // childFragmentManager.
            if (section == SupportSection.REPORTS) {
                val list = root.supportFragmentManager.findFragmentByTag(section.name)!!.childFragmentManager
                    .findFragmentByTag(ReportContainerComposeFragment::class.java.name)
                assertTrue("$list", list != null && list.isVisible)
            }
        }
    }

    @Test
    fun anNdefTagReadOnTheRootSendsItsLinkToBarcodeData() {
        val app = StartHost.application()
        val sent = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payments.example/evo/", emptyMap(), sent)
        val root = Robolectric.buildActivity(NavigatorActivity::class.java, Intent(app, NavigatorActivity::class.java)).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // The NFC intent is delivered to the running root as a new intent. It carries a Tag
        // listing NDEF as its only technology, with one empty extras bundle, and an NdefMessage
        // holding a single URI record.
        root.newIntent(Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
            .putExtra(NfcAdapter.EXTRA_TAG, Tag(byteArrayOf(1, 2, 3, 4), intArrayOf(TagTechnology.NDEF), arrayOf(Bundle()), 1, 0L, null))
            .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(NdefMessage(NdefRecord.createUri("https://my.wallet.example/pay/7")))))

        // waitUntil polls for up to 5 s; the URI record's link must appear inside a barcode.data
        // request.
        assertTrue(sent.toString(), StartHost.waitUntil(5_000) { sent.any { it.startsWith("barcode.data") && "my.wallet.example/pay/7" in it } })
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aMiniAppsRowInTheMoreSectionOpensItsLink() {
        val app = StartHost.application()
        // The stub serves one category and one ACTIVE, OPEN, auth_free service whose url is the
        // add-card link, so the more section lists a row titled "Add a card".
        StartHost.answer("https://api.payments.example/evo/", mapOf(
            "menu.v2.category.list" to """[{"_id":"c1","name":"Cards","is_featured":false,"slug":"cards","icon":null}]""",
            "menu.v2.service.list" to """[{"_id":"s1","url":"https://my.wallet.example/app/add-card","identification_required":false,
                "antifraud_check":false,"analytics_variable":null,"status":"ACTIVE","title":"Add a card","short_description":null,
                "icon":null,"badge":null,"type":"OPEN","auth_free":true,"notification_qty":0}]""",
        ))
        val root = Robolectric.buildActivity(NavigatorActivity::class.java, Intent(app, NavigatorActivity::class.java)).setup().get()
        StartHost.tap(root, root.findViewById(R.id.layout_two))
        val view = root.supportFragmentManager.findFragmentByTag(SupportSection.MORE.name)!!.requireView()
        // Merged semantics put the row's text and click action on one node. Each of up to 100
        // passes lays out, idles and waits 30 ms before searching again; if none is found, the !!
        // fails the test.
        val row = (1..100).firstNotNullOfOrNull {
            StartHost.layOut(root)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(30)
            compose(view)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)
                ?.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Add a card" } == true }
        }!!
        // Drains every intent started so far, so the next read shows only what the row's click
        // starts.
        while (shadowOf(app).nextStartedActivity != null) Unit

        // The click runs through the node's OnClick semantics action rather than a touch.
        row.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // The row's /app/add-card link must lead to PickCardTypeActivity.
        assertEquals(PickCardTypeActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theMainPagesMenuButtonOpensTheMenuAndItsSettingsRow() {
        val app = StartHost.application()
        val root = Robolectric.buildActivity(NavigatorActivity::class.java, Intent(app, NavigatorActivity::class.java)).setup().get()
        val drawer = openMenuByAvatar(root)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // The menu's rows stand on its own opaque surface, the theme's background colour, not over the page.
        val menu = root.findViewById<View>(R.id.dlImTech).parent as View
        // resolveAttribute with resolveRefs true leaves the colour in data. OR-ing 0xFF000000
        // forces full alpha, so a colour given without alpha still compares equal to the
        // drawable's opaque colour; hex strings make a mismatch readable.
        val surface = TypedValue().also { root.theme.resolveAttribute(R.attr.colorBackground, it, true) }.data
        assertEquals(Integer.toHexString(surface or 0xFF000000.toInt()), Integer.toHexString((menu.background as ColorDrawable).color))
        // Drains started intents so the settings intent is the next one read.
        while (shadowOf(app).nextStartedActivity != null) Unit

        StartHost.tap(root, root.findViewById(R.id.dlImAlert))

        val settings = shadowOf(app).nextStartedActivity
        assertEquals(ComposeActivity::class.java.name, settings?.component?.className)
        // Settings open as a ComposeActivity given a SettingsRoute under start_destination.
        assertTrue("${settings.extras}", settings.extras?.get("start_destination") is SettingsRoute)
    }

    /**
     * The qualifiers set the device to 360 x 740 dp, and NATIVE graphics mode renders with native
     * graphics for the snapshots and bounds.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun fromTheStartEachSectionAndTheMenuFitA360By740Phone() {
        val app = StartHost.application()
        val settings = StartHost.property(app, "settingsStorageLegacy")!!
        settings.javaClass.getMethod("setCryptedPinHash", String::class.java).invoke(settings, "0f1e2d3c4b5a6978")
        StartHost.answer("https://api.payments.example/evo/", mapOf(
            "login" to """{"session_key":"session-7","monitoring":{},"user":{"language":"ru"}}"""))
        // The display's pixel size follows from the qualifiers and is passed to every layout and
        // tap, so taps land where they would on that phone.
        val (width, height) = app.resources.displayMetrics.let { it.widthPixels to it.heightPixels }
        val pinEntry = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!)).last().activity
        assertFits(pinEntry, "pin-entry")
        "13579".forEach { tap(pinEntry, it.toString(), width, height) }
        var next: Intent? = null
        // ?: next keeps an intent once found, since each read consumes the intents before the
        // match; waitUntil runs here with its default timeout.
        StartHost.waitUntil { next = generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { it.component?.className == NavigatorActivity::class.java.name } ?: next; next != null }
        val root = StartHost.follow(next!!).last().activity as NavigatorActivity
        // MAIN is tapped first even though it already shows, so its layout is checked after a tap,
        // like every other section's.
        for ((tab, section) in listOf(R.id.layout_one to SupportSection.MAIN, R.id.layout_three to SupportSection.PAYMENT,
                R.id.layout_four to SupportSection.REPORTS, R.id.layout_five to SupportSection.TRANSFER, R.id.layout_two to SupportSection.MORE)) {
            StartHost.tap(root, root.findViewById(tab), width, height)
            assertTrue(section.name, root.supportFragmentManager.findFragmentByTag(section.name)?.isVisible == true)
            assertFits(root, section.name)
        }
        // The avatar is on the main page, so MAIN is shown again before the menu is opened.
        StartHost.tap(root, root.findViewById(R.id.layout_one), width, height)
        openMenuByAvatar(root, width, height)
        // dlImAlert is the settings row tapped in the menu test above; isShown needs it and every
        // ancestor visible.
        assertTrue(root.findViewById<View>(R.id.dlImAlert).isShown)
        assertFits(root, "menu")
        AppServiceGenerator.retrofit = null
    }

    /**
     * Lays the window out at the phone's size, draws it to target/walk/[name].png and checks each shown View
     * control and text: it has a size; outside a scrolling parent it lies on the screen; a control takes a
     * touch at its middle (no view over it takes it first).
     */
    private fun assertFits(activity: Activity, name: String) {
        // The display's pixel size marks the screen bounds used by the checks below.
        val (width, height) = activity.resources.displayMetrics.let { it.widthPixels to it.heightPixels }
        // Three layout and idle rounds let content that changes after the first pass settle before
        // it is measured and drawn.
        repeat(3) { StartHost.layOut(activity, width, height); shadowOf(Looper.getMainLooper()).idle() }
        StartHost.snapshot(activity, File("target/walk/$name.png"), width, height)
        val window = activity.window.decorView
        val faults = mutableListOf<String>()
        // box gives a view's rectangle in window coordinates: its top-left from
        // getLocationInWindow, plus its width and height.
        fun box(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        // taker follows touch dispatch. It descends from the last child, the one drawn on top, and
        // returns the deepest visible clickable view under the point. A group is returned only if
        // no child took the point and the group is clickable itself.
        fun taker(view: View, x: Int, y: Int): View? {
            if (view.visibility != View.VISIBLE || !box(view).contains(x, y)) return null
            if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) taker(view.getChildAt(i), x, y)?.let { return it }
            return view.takeIf { it.isClickable }
        }
        fun walk(view: View, scrolled: Boolean) {
            if (view.visibility != View.VISIBLE) return
            val parent = view.parent
            // A closed drawer lies off the screen, and an open one covers the content: both by design.
            if (parent is DrawerLayout && if ((view.layoutParams as DrawerLayout.LayoutParams).gravity != 0) !parent.isDrawerOpen(view)
                    else parent.isDrawerOpen(GravityCompat.START) || parent.isDrawerOpen(GravityCompat.END)) return
            // Since && binds before ||, a control is either a clickable non-group view that is not
            // a Compose host, or any view with a click listener.
            val control = view.isClickable && view !is RootForTest && view !is ViewGroup || view.hasOnClickListeners()
            if (control || view is android.widget.TextView && view.text.isNotBlank()) {
                val at = box(view)
                val label = "${runCatching { activity.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)} $at"
                // The checks exclude each other: a zero size is reported alone, then off-screen,
                // then coverage. Under a scrolling parent only the size is checked, since a child
                // may lie past the viewport by design.
                if (view.width == 0 || view.height == 0) faults += "$label is 0 px"
                else if (!scrolled && !android.graphics.Rect(0, 0, width, height).contains(at)) faults += "$label is off the screen"
                else if (control && !scrolled) {
                    val hit = taker(window, at.centerX(), at.centerY())
                    // The hit passes if it is the control itself or a descendant of it, such as a
                    // clickable child inside a clickable row; anything else, or no taker at all,
                    // is a fault.
                    if (hit == null || hit !== view && !generateSequence(hit.parent) { it.parent }.any { it === view }) faults += "$label is covered by $hit"
                }
            }
            // Inside a Compose host each clickable semantics node is only checked for lying on the
            // screen. Zero-size nodes are skipped, and so are nodes under a scrolling view or a
            // scrolling semantics ancestor.
            if (view is RootForTest) view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .filter { SemanticsActions.OnClick in it.config }.forEach { node ->
                    val at = node.positionInWindow
                    val label = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
                        ?: node.config.getOrNull(SemanticsProperties.TestTag) ?: "node ${node.id}"
                    // A semantics ancestor with a scroll axis range is a scrolling container, the
                    // Compose counterpart of the scroll views listed below.
                    val inScroll = generateSequence(node.parent) { it.parent }.any {
                        SemanticsProperties.VerticalScrollAxisRange in it.config || SemanticsProperties.HorizontalScrollAxisRange in it.config }
                    if (!scrolled && !inScroll && node.size.width > 0 && node.size.height > 0 &&
                        (at.x < 0 || at.y < 0 || at.x + node.size.width > width || at.y + node.size.height > height)) faults += "$label at $at is off the screen"
                }
            if (view is ViewGroup) for (i in 0 until view.childCount)
                // Once under a scroll view, RecyclerView or ViewPager, every descendant is walked
                // as scrolled.
                walk(view.getChildAt(i), scrolled || view is android.widget.ScrollView || view is androidx.core.widget.NestedScrollView ||
                    view is android.widget.HorizontalScrollView || view is androidx.recyclerview.widget.RecyclerView || view is androidx.viewpager.widget.ViewPager)
        }
        walk(window, false)
        // The faults list must be empty; each entry names the view by resource entry name, or by
        // class if it has none, and gives its rectangle.
        assertEquals(name, emptyList<String>(), faults)
    }

    /**
     * Depth-first search returning the first Compose host in the tree, or null if there is none.
     */
    private fun compose(v: View): RootForTest? = v as? RootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { compose(g.getChildAt(it)) } }

    /**
     * Taps the main page's avatar as a finger does, on the window laid out at [width] x [height] px, and waits until
     * the side menu has slid in: a step at each frame's computeScroll (a draw would call it) as the looper's clock runs.
     */
    private fun openMenuByAvatar(root: NavigatorActivity, width: Int = 1080, height: Int = 2340): DrawerLayout {
        val main = root.supportFragmentManager.findFragmentByTag(SupportSection.MAIN.name)!!.requireView()
        var avatar: SemanticsNode? = null
        // Each poll lays out and idles before looking for the avatar by its main_avatar test tag,
        // giving Compose a chance to compose the main page.
        StartHost.waitUntil(step = { StartHost.layOut(root, width, height); shadowOf(Looper.getMainLooper()).idle() }) {
            avatar = compose(main)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)
                ?.firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "main_avatar" }
            avatar != null
        }
        // layOut returns the root window view; the touch events below are dispatched into it.
        val window = StartHost.layOut(root, width, height)
        val at = avatar!!.boundsInWindow.center
        // A DOWN at time 0 and an UP 50 ms later at the same point form a tap on the avatar's
        // centre, in window pixels.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        val drawer = root.findViewById<DrawerLayout>(R.id.drawerLayout)
        // The drawer slides through a scroller advanced in computeScroll. With no draw here, each
        // step advances the clock 50 ms, lays out and calls it directly, until the start drawer
        // reports open.
        StartHost.waitUntil(step = {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            StartHost.layOut(root, width, height)
            drawer.computeScroll()
        }) { drawer.isDrawerOpen(GravityCompat.START) }
        return drawer
    }

    /** Taps the Compose node showing [text] as a finger does, on the activity's window laid out at [width] x [height] px. */
    private fun tap(activity: Activity, text: String, width: Int = 1080, height: Int = 2340) {
        // The node is looked up on the window that layOut returns; idling afterwards lets the
        // tap's effects run.
        StartHost.tap(StartHost.layOut(activity, width, height), text)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
