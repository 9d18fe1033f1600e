/*
 * Walks the partner shop sign-up from ShopsActivity through two registration steps to ArbaActivity
 * against LegacyHost's fake server. It then checks the request paths in order, the registration
 * body, the saved phone and the page the shop's WebView loads.
 */
package air.com.ssdsoftwaresolutions.clickuz

import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.context
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.launch
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.next
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.sent
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.tap
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.waitFor
import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The partner shop from the shops menu: a new phone gets a code, is registered, and the shop opens for it. */
@RunWith(RobolectricTestRunner::class)
class ArbaRegStep1ActivityTest {

    @Before
    fun reset() = LegacyHost.reset()

    @Test
    fun newPhoneIsVerifiedRegisteredAndTheShopOpensForIt() {
        val ok = """{"messages":{"error":[{"code":200,"message":"0"}]}}"""
        // The code check path answers with result 1, and every other request gets the envelope
        // held in ok.
        LegacyHost.serve { if (it["path"]!!.startsWith("/api/rest/checkcode/")) """{"result":1}""" else ok }
        val shops = launch<ShopsActivity>()
        tap(shops.findViewById<GridView>(R.id.payMenuGrid), 0)
        val step1 = next<ArbaRegStep1Activity>(shops)

        step1.findViewById<EditText>(R.id.phoneNumber).setText("901234567")
        step1.findViewById<Button>(R.id.nextStepBtn).performClick()
        val codeSection = step1.findViewById<View>(R.id.section2Cont)
        // The code section appears only once the first click's requests have finished, so the test
        // waits for it before typing the code.
        waitFor { codeSection.visibility == View.VISIBLE }
        step1.findViewById<EditText>(R.id.codeText).setText("4321")
        step1.findViewById<Button>(R.id.nextStepBtn).performClick()
        // Same kind of wait: the second step starts only after the code check answers.
        waitFor { shadowOf(step1).peekNextStartedActivity() != null }
        val step2 = next<ArbaRegStep2Activity>(step1)

        step2.findViewById<EditText>(R.id.firstName).setText("Ali")
        step2.findViewById<EditText>(R.id.lastName).setText("Valiev")
        step2.findViewById<EditText>(R.id.passwordText).setText("secret1")
        step2.findViewById<EditText>(R.id.confirmPasswordText).setText("secret1")
        step2.findViewById<CheckBox>(R.id.iAgree).isChecked = true
        step2.findViewById<Button>(R.id.regBtn).performClick()
        waitFor { shadowOf(step2).peekNextStartedActivity() != null }
        val shop = next<ArbaActivity>(step2)

        // Four requests arrive in this order: the user check and the code send from the first
        // click, the code check from the second click, and the registration from step two.
        assertEquals(listOf("/api/rest/check_user/901234567", "/api/rest/sendcode", "/api/rest/checkcode/901234567/code/4321",
            "/api/rest/user"), sent.map { it["path"] })
        assertEquals("Valiev", JSONObject(sent.last()["body"]!!).getString("lastname"))
        // The registered phone is stored under arbauserphone, and the WebView's last URL carries
        // it as the phone parameter.
        assertEquals("901234567", context.getSharedPreferences("clickuzpref", Context.MODE_PRIVATE).getString("arbauserphone", ""))
        assertEquals("https://shop-partner.example/?phone=901234567", shadowOf(shop.findViewById<WebView>(R.id.webContent)).lastLoadedUrl)
    }
}
