/*
 * Opens the assistant's dialog from its deep link and gives tests three operations on its sheet.
 * The constructor marks the stored user identified, premium and not fraud, points AssistantServer
 * at the fake server, resolves the ai-assistant link into an intent and starts NavigatorActivity
 * with it. dialog is set only inside waitFor, so waitFor must run before click or type; both
 * return false while no sheet is found.
 */
package uz.click.evo.ui.navigator.dialog

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.myid.android.sdk.AssistantServer
import uz.myid.android.sdk.DeepLinkNavigator

/**
 * Opens the assistant's dialog as AiAssistantChatTest does (the `ai-assistant` link on the older
 * root, for an identified premium user, against [server]) and drives its sheet: [waitFor] lets the
 * main looper and the server run until the sheet's texts satisfy a condition, [click] taps a node by
 * its test tag or its text, [type] fills a field by its test tag.
 */
class AssistantSheetDriver(server: AssistantFakeServer) {
    private val root: NavigatorActivity
    var dialog: AiAssistantDialog? = null
        private set
    /**
     * An off-screen canvas with the same size as the measure specs; drawing into it is what
     * advances Compose's layout.
     */
    private val frame = Canvas(Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888))

    init {
        val app = StartHost.application()
        val user = StartHost.property(app, "userDetailStorageLegacy") as UserDetailStorageLegacy
        user.isIdentified = true
        user.isPremium = true
        user.isFraud = false
        AssistantServer.baseUrl = server.url
        // The bare Activity is only the host passed to resolveIntents; just the second intent of
        // the returned pair is used to start NavigatorActivity.
        val host = Robolectric.buildActivity(Activity::class.java).get()
        val (_, intent) = DeepLinkNavigator.resolveIntents(host, Uri.parse("https://my.wallet.example/app/ai-assistant"))
        root = Robolectric.buildActivity(NavigatorActivity::class.java, intent).setup().get()
    }

    private fun sheet(): View? = dialog?.dialog?.window?.decorView

    /**
     * Runs up to 150 rounds, each advancing 50 ms of looper time and sleeping 20 ms of real time
     * so the server threads can answer. It looks the dialog up again by its class-name tag each
     * round. It returns the last texts even if done never held, so callers assert on them.
     */
    fun waitFor(done: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        for (i in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            dialog = root.supportFragmentManager.findFragmentByTag(AiAssistantDialog::class.java.name) as? AiAssistantDialog
            sheet()?.let { view ->
                // Drawing runs Compose's pending layout, which composes the list's new rows.
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
                view.layout(0, 0, 1080, 2340)
                view.draw(frame)
                texts = texts(view)
            }
            // A second idle runs work posted during layout and drawing before done is checked.
            shadowOf(Looper.getMainLooper()).idle()
            if (done(texts)) break
            Thread.sleep(20)
        }
        return texts
    }

    /** Types [text] into the field tagged [tag]. */
    fun type(tag: String, text: String): Boolean = sheet()?.let { view ->
        perform(view, tag, SemanticsActions.SetText) { it.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text)) }
    } ?: false

    /** Clicks the first clickable node tagged [tagOrText] or showing it as its text. */
    fun click(tagOrText: String): Boolean = sheet()?.let { view ->
        perform(view, tagOrText, SemanticsActions.OnClick) { it.config[SemanticsActions.OnClick].action!!.invoke() }
    } ?: false

    /**
     * Collects non-blank texts depth first from unmerged nodes of every Compose root, so labels
     * stay separate entries: "X" in texts needs an exact entry, while texts.any { "X" in it }
     * matches inside one.
     */
    private fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        if (view is RootForTest) {
            view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).forEach { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) out += it.text }
                // Editable text is included, so a typed value shows up, as the payment test's wait
                // for its prompt relies on.
                node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) out += it.text }
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) out += texts(view.getChildAt(i))
        return out
    }

    /**
     * Uses merged semantics so a button's label sits on its clickable node. Picks the first node
     * that has the action kind and matches key by test tag or exact text, runs the action and
     * idles the looper. Otherwise it recurses into children and returns false when nothing
     * matched.
     */
    private fun perform(view: View, key: String, kind: SemanticsPropertyKey<*>, action: (SemanticsNode) -> Unit): Boolean {
        if (view is RootForTest) {
            val node: SemanticsNode? = view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
                node.config.getOrNull(kind) != null &&
                    (node.config.getOrNull(SemanticsProperties.TestTag) == key ||
                        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == key } == true)
            }
            if (node != null) {
                action(node)
                shadowOf(Looper.getMainLooper()).idle()
                return true
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) if (perform(view.getChildAt(i), key, kind, action)) return true
        return false
    }
}
