package uz.click.evo.screens.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import java.time.Duration
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.ui.main.MainComposeFragment
import uz.myid.android.sdk.MainScreenWidgets
import uz.myid.android.sdk.MainScreenWidgetsInteractor

/** The main page's clipboard widget offers the card number on the system clipboard for a transfer. */
@RunWith(RobolectricTestRunner::class)
class ClipBoardWidgetTest {

    @Test
    fun theClipboardWidgetOffersTheCopiedCardNumber() {
        val activity = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!)).last().activity as FragmentActivity
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("card", "8600123412341234"))
        MainScreenWidgetsInteractor(activity.getSharedPreferences("preferences", Context.MODE_PRIVATE))
            .saveOrder(listOf(MainScreenWidgets.CLIPBOARD) + MainScreenWidgets.entries.filter { it != MainScreenWidgets.CLIPBOARD })
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, MainComposeFragment()).commitNow()
        val transfer = activity.getString(air.com.ssdsoftwaresolutions.clickuz.R.string.transfer)
        var texts = StartHost.texts(activity)
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            texts = StartHost.texts(activity)
            if ("8600123412341234" in texts) break
            Thread.sleep(100)
        }
        assertTrue(texts.toString(), "8600123412341234" in texts)
        assertTrue(texts.toString(), transfer in texts)
    }
}
