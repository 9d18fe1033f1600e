package uz.click.evo

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.click.evo.data.core.AppServiceGenerator

/**
 * Does the host's part of a start, the way the launcher does it: finds the MAIN/LAUNCHER activity
 * in the merged manifest, starts it with the application the manifest names, and follows the
 * activities it starts until one stays on screen. Class names come from the manifest and the
 * started intents only, so this compiles whatever part of the app is in the build.
 */
object StartHost {

    const val APPLICATION = "uz.click.evo.ui.EvoApplication"

    fun application(): Application = ApplicationProvider.getApplicationContext()

    /** The MAIN/LAUNCHER activity of this package, as the manifest declares it; null when none. */
    fun launcher(): ResolveInfo? {
        val app = application()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        return app.packageManager.queryIntentActivities(main, 0).firstOrNull()
    }

    /** True when the class is in the build (the start path comes in step by step). */
    fun inBuild(className: String): Boolean =
        runCatching { Class.forName(className, false, StartHost::class.java.classLoader) }.isSuccess

    /** The launcher intent a home screen sends: explicit component, NEW_TASK. */
    fun launcherIntent(info: ResolveInfo): Intent =
        Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(info.activityInfo.packageName, info.activityInfo.name)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    class Step(val activity: Activity, val intent: Intent)

    /**
     * Launches [first] and follows each activity that finishes and starts another (a router),
     * at most [maxHops] times. Returns every step; the last one is the screen that stayed.
     */
    @Suppress("UNCHECKED_CAST")
    fun follow(first: Intent, maxHops: Int = 5): List<Step> {
        val steps = mutableListOf<Step>()
        var intent: Intent? = first
        while (intent != null && steps.size <= maxHops) {
            val cls = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            steps += Step(activity, intent)
            val next = shadowOf(application()).nextStartedActivity
            intent = if (activity.isFinishing && next != null) next else null
        }
        return steps
    }

    /** Texts the screen shows: TextViews and the Text/EditableText of Compose semantics nodes. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
            if (view is RootForTest) {
                view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).forEach { node ->
                    node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) out += it.text }
                    node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) out += it.text }
                }
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** Texts of the Compose content of the dialogs that show: each lives in a window of its own. */
    fun dialogTexts(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { dialog ->
        val out = mutableListOf<String>()
        fun walk(view: View) {
            if (view is RootForTest) view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .forEach { node -> node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text } }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        dialog.window?.decorView?.let { walk(it) }
        out
    }

    /**
     * Measures and lays the activity's window out at a phone's size (Robolectric lays it out at none),
     * so that lazy lists compose their rows.
     */
    fun layOut(activity: Activity, width: Int = 1080, height: Int = 2340): View {
        val view = activity.window.decorView
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, width, height)
        return view
    }

    /**
     * Measures the Compose views under [view] as a draw would: rows a lazy list gets after the window was laid out
     * compose only then (Compose asks for a draw, not a layout, and [layOut] at the same size is skipped).
     */
    fun measureCompose(view: View) {
        if (view is RootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) measureCompose(view.getChildAt(i))
    }

    /**
     * Taps [view] as a finger does: lays the window out (at [width] x [height] px), then sends a press and a release at the view's middle
     * to the window, so the tap reaches whatever is laid out there (a row 0 high or covered is not hit).
     */
    fun tap(activity: Activity, view: View, width: Int = 1080, height: Int = 2340) {
        val root = layOut(activity, width, height)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the clickable Compose node showing [text] under [window] as a finger does: a press and a release at its middle. */
    fun tap(window: View, text: String) {
        fun compose(v: View): RootForTest? = v as? RootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { compose(g.getChildAt(it)) } }
        val node = compose(window)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { node ->
            SemanticsActions.OnClick in node.config && node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        }
        val at = node.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
    }

    /** Clicks the first clickable Compose node showing [text]. */
    fun click(view: View, text: String): Boolean {
        if (view is RootForTest) {
            val node = view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
                SemanticsActions.OnClick in node.config &&
                    node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
            }
            if (node != null) {
                node.config[SemanticsActions.OnClick].action!!.invoke()
                shadowOf(Looper.getMainLooper()).idle()
                return true
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) if (click(view.getChildAt(i), text)) return true
        return false
    }

    /**
     * Answers the app's Retrofit instance here at [endpoint] (the JSON-RPC envelope already taken off):
     * [reply] of the server method and the sent body when it gives one, else [answers] by method, else an
     * empty list. Each request goes to [sent] as "method body". With [rpc] the app's own client stays
     * (its JSON-RPC envelope on): the method is the envelope's and the answers are whole envelopes.
     * With [after] each answer waits until it is opened (at most 30 s), as a network's answer comes after the screen is up.
     */
    fun answer(
        endpoint: String,
        answers: Map<String, String> = emptyMap(),
        sent: MutableList<String>? = null,
        rpc: Boolean = false,
        after: CountDownLatch? = null,
        reply: ((method: String, body: String) -> String?)? = null,
    ) {
        AppServiceGenerator.retrofit = null
        AppServiceGenerator.endpoint = endpoint
        val base = AppServiceGenerator.getRetrofitInstance()
        val client = if (rpc) (base.callFactory() as OkHttpClient).newBuilder() else OkHttpClient.Builder()
        AppServiceGenerator.retrofit = base.newBuilder().client(
            client.addInterceptor { chain ->
                after?.await(30, TimeUnit.SECONDS)
                val body = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
                val method = (if (rpc) Regex("\"method\"\\s*:\\s*\"([^\"]*)\"").find(body)?.groupValues?.get(1) else null)
                    ?: chain.request().url.pathSegments.last()
                sent?.let { synchronized(it) { it += "$method $body" } }
                val text = reply?.invoke(method, body) ?: answers[method] ?: "[]"
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(text.toResponseBody("application/json".toMediaType())).build()
            }.build()
        ).build()
    }

    /** Draws the activity's window into a PNG (needs @GraphicsMode(NATIVE)). */
    fun snapshot(activity: Activity, file: File, width: Int = 1080, height: Int = 2340): File {
        val view = layOut(activity, width, height)
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bmp))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * Runs [step] (by default the main looper's queue) and checks [done] every 20 ms until it holds or [timeoutMs]
     * of wall-clock time pass: work on other threads (a server's answer, Rx or coroutines on IO) takes its time on
     * a busy machine. Returns whether [done] held; the caller's assertion fails when not. For results that come.
     */
    fun waitUntil(timeoutMs: Long = 30_000, step: () -> Unit = { shadowOf(Looper.getMainLooper()).idle() }, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            step()
            if (done()) return true
            if (System.currentTimeMillis() > deadline) return false
            Thread.sleep(20)
        }
    }

    /** Reads a Kotlin property of [target] through its getter (the app's classes are not compiled in yet). */
    fun property(target: Any, name: String): Any? =
        target.javaClass.getMethod("get" + name.replaceFirstChar { it.uppercase() }).invoke(target)
}
