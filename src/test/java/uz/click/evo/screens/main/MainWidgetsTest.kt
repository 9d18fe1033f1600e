/*
 * Checks that two main-page widgets fill from stored cards and answered server methods. Each test
 * registers its answers first, then opens the page with its widget first in the saved order, then
 * polls with idleUntil until the view model and the rendered texts show the data. openPageWith
 * returns the fragment so the test can fetch the widget's view model from the fragment's store.
 */
package uz.click.evo.screens.main

import android.content.Context
import android.os.Looper
import java.time.Duration
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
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
import uz.myid.android.sdk.MainScreenWidgets
import uz.myid.android.sdk.MainScreenWidgetsInteractor
import uz.myid.android.sdk.QrCodeViewModel

/**
 * The main page's widgets that render for real: each shows the data its view model gets from the
 * stored cards and the server (answered here through an interceptor on the app's Retrofit client).
 */
@RunWith(RobolectricTestRunner::class)
class MainWidgetsTest {

    /**
     * Clears the static Retrofit field after each test, so the next test does not start with this
     * one's client.
     */
    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    /** The app's Retrofit instance answered here: [answers] by server method, else an empty list. */
    private fun answer(answers: Map<String, String>) {
        StartHost.answer("https://api.service.example/evo/", answers)
    }

    /** The main page (MainComposeFragment) with [first] put first in the widget settings. */
    private fun openPageWith(first: MainScreenWidgets): MainComposeFragment {
        val activity = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!)).last().activity as FragmentActivity
        // Saved before the commit, so the page built by commitNow has [first] at the top, inside
        // the laid-out part of the list.
        MainScreenWidgetsInteractor(activity.getSharedPreferences("preferences", Context.MODE_PRIVATE))
            .saveOrder(listOf(first) + MainScreenWidgets.entries.filter { it != first })
        val fragment = MainComposeFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Polls up to 50 rounds of 100 ms looper time and 100 ms real sleep; on timeout it returns
     * quietly and the caller's assertions report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun theQrCodeWidgetShowsTheStoredCardAndItsCodeFromTheServer() {
        answer(mapOf("transfer.barcode" to """{"data":"https://qr.example/t/77","download_url":"https://qr.example/t/77.png"}"""))
        // The card is stored before the page opens, so the widget can read it on its first load.
        LocalDatabase.getInstanceDatabase().cardDao()
            .insertCards(listOf(Card(id = 77, cardName = "Salary", cardNumber = "8600 **** 7777", cardStatus = 1)))
        val fragment = openPageWith(MainScreenWidgets.MY_QR_CODE)
        // With the fragment as owner, the provider returns the instance already in its store for
        // this class, if the page made one there.
        val qr = ViewModelProvider(fragment)[QrCodeViewModel::class.java]
        // Waits for both the server's QR data and the card number text, since either can arrive
        // last.
        idleUntil { qr.getState().value.qrCodeData != null && "8600 **** 7777" in StartHost.texts(fragment.requireActivity()) }
        assertEquals("https://qr.example/t/77", qr.getState().value.qrCodeData)
        val texts = StartHost.texts(fragment.requireActivity())
        assertTrue(texts.toString(), "Salary" in texts && "8600 **** 7777" in texts)
    }

    @Test
    fun theCommunalWidgetShowsTheCommunalServicesTheServerAnswers() {
        answer(mapOf("communal.service.list" to """[{"category_id":3,"id":11,"image":"","name":"Electricity","visible":true,"version":1,"api_version":1}]"""))
        val fragment = openPageWith(MainScreenWidgets.COMMUNAL)
        idleUntil { "Electricity" in StartHost.texts(fragment.requireActivity()) }
        assertTrue(StartHost.texts(fragment.requireActivity()).toString(), "Electricity" in StartHost.texts(fragment.requireActivity()))
    }
}
