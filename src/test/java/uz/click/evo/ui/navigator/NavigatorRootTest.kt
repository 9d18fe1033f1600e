package uz.click.evo.ui.navigator

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.main.MainContainerFragment
import uz.click.evo.ui.more.MenuServicesContainerFragment
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.click.evo.ui.reports.ReportContainerComposeFragment
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.SectionFragment
import uz.myid.android.sdk.SupportSection
import uz.myid.android.sdk.openMainAndFinish

/**
 * What Firebase's init provider does on a device from the merged manifest, which this build's manifest
 * stands for without Firebase's entries: the default app with the messaging and installations
 * components (the root's view model asks messaging for the push token). Values are placeholders.
 */
internal fun firebaseAsOnDevice(app: Application) {
    if (FirebaseApp.getApps(app).isNotEmpty()) return
    shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
        name = "com.google.firebase.components.ComponentDiscoveryService"
        packageName = app.packageName
        applicationInfo = app.applicationInfo
        metaData = Bundle().apply {
            listOf("com.google.firebase.messaging.FirebaseMessagingRegistrar",
                "com.google.firebase.installations.FirebaseInstallationsRegistrar").forEach {
                putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar")
            }
        }
    })
    FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("root-test")
        .setApiKey("AIzaSyA00000000000000000000000000000000").setGcmSenderId("1").build())
}

/**
 * The older root: with the Compose root flag off (its default) the PIN's success (openMainAndFinish,
 * through NavigationIntents.createRootIntent) opens NavigatorActivity on the sdk MainViewModel from
 * the component, at its main section; the mini-apps link opens it at the "more" section; a tap on each
 * of the bottom bar's tabs shows its section alone (reports: the payments list); a mini app's row in the "more" section opens its link.
 */
@RunWith(RobolectricTestRunner::class)
class NavigatorRootTest {

    @Test
    fun pinSuccessOpensTheOlderRootAtItsMainSection() {
        val app = StartHost.application()
        firebaseAsOnDevice(app)
        val settings = StartHost.property(app, "settingsStorageLegacy")!!
        settings.javaClass.getMethod("setCryptedPinHash", String::class.java).invoke(settings, "0f1e2d3c4b5a6978")
        val pinEntry = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!)).last().activity

        pinEntry.openMainAndFinish()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(NavigatorActivity::class.java.name, next.component?.className)
        val root = StartHost.follow(next).last().activity as NavigatorActivity
        shadowOf(Looper.getMainLooper()).idle()

        val main = root.supportFragmentManager.findFragmentByTag(SupportSection.MAIN.name)
        assertTrue("$main", main is MainContainerFragment && main.isVisible)
        val texts = StartHost.texts(root)
        // The main page's fast operations show as their named card or, joined, as their own buttons.
        assertTrue(texts.toString(), "FAST_OPERATIONS" in texts || "Click pass" in texts)
    }

    @Test
    fun miniAppsLinkOpensTheOlderRootAtTheMoreSection() {
        firebaseAsOnDevice(StartHost.application())
        val host = Robolectric.buildActivity(Activity::class.java).get()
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
        firebaseAsOnDevice(app)
        val root = Robolectric.buildActivity(NavigatorActivity::class.java, Intent(app, NavigatorActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        for ((tab, section) in listOf(R.id.layout_three to SupportSection.PAYMENT, R.id.layout_four to SupportSection.REPORTS,
                R.id.layout_five to SupportSection.TRANSFER, R.id.layout_two to SupportSection.MORE, R.id.layout_one to SupportSection.MAIN)) {
            StartHost.tap(root, root.findViewById(tab))
            val shown = root.supportFragmentManager.fragments.filter { it is SectionFragment && it.isVisible }.map { it.tag }
            assertEquals(listOf(section.name), shown)
            if (section == SupportSection.REPORTS) {
                val list = root.supportFragmentManager.findFragmentByTag(section.name)!!.childFragmentManager
                    .findFragmentByTag(ReportContainerComposeFragment::class.java.name)
                assertTrue("$list", list != null && list.isVisible)
            }
        }
    }

    @Test
    fun aMiniAppsRowInTheMoreSectionOpensItsLink() {
        val app = StartHost.application()
        firebaseAsOnDevice(app)
        StartHost.answer("https://api.payments.example/evo/", mapOf(
            "menu.v2.category.list" to """[{"_id":"c1","name":"Cards","is_featured":false,"slug":"cards","icon":null}]""",
            "menu.v2.service.list" to """[{"_id":"s1","url":"https://my.wallet.example/app/add-card","identification_required":false,
                "antifraud_check":false,"analytics_variable":null,"status":"ACTIVE","title":"Add a card","short_description":null,
                "icon":null,"badge":null,"type":"OPEN","auth_free":true,"notification_qty":0}]""",
        ))
        val root = Robolectric.buildActivity(NavigatorActivity::class.java, Intent(app, NavigatorActivity::class.java)).setup().get()
        StartHost.tap(root, root.findViewById(R.id.layout_two))
        val view = root.supportFragmentManager.findFragmentByTag(SupportSection.MORE.name)!!.requireView()
        fun compose(v: View): RootForTest? = v as? RootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { compose(g.getChildAt(it)) } }
        val row = (1..100).firstNotNullOfOrNull {
            StartHost.layOut(root)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(30)
            compose(view)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)
                ?.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Add a card" } == true }
        }!!
        while (shadowOf(app).nextStartedActivity != null) Unit

        row.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PickCardTypeActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        AppServiceGenerator.retrofit = null
    }
}
