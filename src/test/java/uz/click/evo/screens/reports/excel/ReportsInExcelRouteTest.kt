/*
 * Seeds Room with one default UZCARD card and stubs get.history.detail.excel with the body
 * "excel-report". It then opens ComposeActivity at ReportsInExcelRoute, picks a period and taps
 * download. The app's external Downloads directory must end up holding exactly one file with that
 * text. tap finds a clickable node by its exact text and idles the looper after each tap, and two
 * polling loops wait first for the card to show and then for the file.
 */
package uz.click.evo.screens.reports.excel

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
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
import uz.click.evo.data.local.entity.Card
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.R

/** The reports in Excel show their title and, for the default card and a period, save the report get.history.detail.excel gives. */
@RunWith(RobolectricTestRunner::class)
class ReportsInExcelRouteTest {

    @After
    fun reset() {
        // Leaves the client null for the next test.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun downloadSavesTheServersExcelReport() {
        val app = StartHost.application()
        // Clearing the field first makes init build the database in this test's application.
        LocalDatabase.database = null
        LocalDatabase.init(app)
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(
            listOf(Card(id = 5, cardName = "Salary", cardNumber = "8600 **** 1234", cardStatus = 1, cardType = "UZCARD", isDefault = true))
        )
        // This is the only stubbed method, and its body is the text the saved file must hold.
        StartHost.answer("https://api.payments.example/evo/", mapOf("get.history.detail.excel" to "excel-report"))
        val intent = Intent(app, ComposeActivity::class.java).putExtra("start_destination", ReportsInExcelRoute)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The title must be shown right after setup.
        assertTrue(StartHost.texts(activity).toString(), activity.getString(R.string.reports_in_excel_title) in StartHost.texts(activity))

        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // first throws if no clickable node carries the text.
        fun tap(text: String) {
            root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                    node.config.getOrNull(SemanticsActions.OnClick) != null
            }.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The default card comes from Room; the button is enabled once it and a period are set.
        for (i in 0 until 50) {
            // Up to 50 rounds, each one 100 ms of looper time plus 50 ms of real sleep, until the
            // card's name "Salary" shows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if ("Salary" in StartHost.texts(activity)) break
            Thread.sleep(50)
        }
        // Choosing a period is the second condition for the download button.
        tap(activity.getString(R.string.report_period_second))
        tap(activity.getString(R.string.download_report))

        // !! throws if the external files directory is null.
        val downloads = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // listFiles may return null, and orEmpty turns that into an empty array.
            if (downloads.listFiles().orEmpty().isNotEmpty()) break
            Thread.sleep(50)
        }
        // The directory must hold exactly one file, and its text must equal the stub's body.
        assertEquals(listOf("excel-report"), downloads.listFiles().orEmpty().map { it.readText() })
    }
}
