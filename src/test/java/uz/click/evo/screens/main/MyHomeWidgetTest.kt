package uz.click.evo.screens.main

import android.content.Context
import android.os.Looper
import java.time.Duration
import androidx.fragment.app.FragmentActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.ui.main.MainComposeFragment
import uz.myid.android.sdk.MainScreenWidgets
import uz.myid.android.sdk.MainScreenWidgetsInteractor

/** The main page's my-home widget shows the homes the server lists (myhome.v2.list). */
@RunWith(RobolectricTestRunner::class)
class MyHomeWidgetTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theMyHomeWidgetShowsTheHomesTheServerLists() {
        val home = """{"id":5,"title":"Dacha","is_auto_created":false,"is_main":true,"is_owner":true}"""
        AppServiceGenerator.retrofit = null
        AppServiceGenerator.endpoint = "https://api.service.example/evo/"
        AppServiceGenerator.retrofit = AppServiceGenerator.getRetrofitInstance().newBuilder().client(
            OkHttpClient.Builder().addInterceptor { chain ->
                val body = if (chain.request().url.pathSegments.last() == "myhome.v2.list") "[$home]" else "[]"
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(body.toResponseBody("application/json".toMediaType())).build()
            }.build()
        ).build()
        val activity = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!)).last().activity as FragmentActivity
        LocalDatabase.database = null
        LocalDatabase.init(activity)
        MainScreenWidgetsInteractor(activity.getSharedPreferences("preferences", Context.MODE_PRIVATE))
            .saveOrder(listOf(MainScreenWidgets.MY_HOME) + MainScreenWidgets.entries.filter { it != MainScreenWidgets.MY_HOME })
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, MainComposeFragment()).commitNow()
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            StartHost.layOut(activity)
            if ("Dacha" in StartHost.texts(activity)) break
            Thread.sleep(100)
        }
        assertTrue(StartHost.texts(activity).toString(), "Dacha" in StartHost.texts(activity))
    }
}
