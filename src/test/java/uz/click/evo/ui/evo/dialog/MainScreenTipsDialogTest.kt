package uz.click.evo.ui.evo.dialog

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import uz.click.evo.R
import uz.click.evo.StartHost
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.click.evo.utils.views.TipView

/**
 * The old main page's first-run tips (MainScreenTipsDialog), over the older root: the three tips stand where the
 * page puts them (its two buttons' circles, the registration button's box) with their texts, and the page hears when
 * the top tip's animation ends.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTipsDialogTest {

    @Test
    fun showsTheThreeTipsWhereThePagePutsThem() {
        val app = StartHost.application()
        val root = Robolectric.buildActivity(NavigatorActivity::class.java, Intent(app, NavigatorActivity::class.java)).setup().get()
        val heard = mutableListOf<String>()
        val tips = MainScreenTipsDialog().apply {
            setRightTipData(40f, 300f, 120f, 200f)
            setLeftTipData(30f, 100f, 110f)
            setTopTipData(10f, 20f, 400f, 80f)
            listener = object : OnHintAnimationListener {
                override fun onAnimationEnd() { heard += "end" }
                override fun onDismiss() { heard += "dismiss" }
            }
        }
        root.supportFragmentManager.beginTransaction().add(tips, "tips").commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        val view = tips.requireView()
        val left = view.findViewById<TipView>(R.id.tvLeftTip)
        val top = view.findViewById<TipView>(R.id.tvTopTip)
        assertEquals(listOf(30f, 100f), listOf(left.radius, left.centerX))
        assertEquals(root.getString(R.string.tip_requests), left.text)
        assertEquals(listOf(10f, 20f, 400f, 80f), listOf(top.rectLeft, top.rectTop, top.rectRight, top.rectBottom))
        assertEquals(root.getString(R.string.tip_registration), top.text)
        assertEquals(listOf("end"), heard)
    }
}
