/*
 * Walks the older registration under Robolectric from phone entry to stored session, with canned
 * replies per API method and a log of sent requests. The AuthActivity's fragments are found by
 * their class-name tags and follow one another: AuthFragment, AuthConfirmationFragment,
 * PinCreationFragment, then PinConfirmationFragment. The local idleUntil polls for each step, and
 * type presses keypad keys digit by digit. Values from one reply (dev-7, reg-7) are checked in
 * later requests, so the steps must run in this order.
 */
package uz.click.evo.ui.auth

import air.com.ssdsoftwaresolutions.clickuz.R
import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.test.core.app.ApplicationProvider
import com.app.basemodule.extensions.md5
import com.app.basemodule.extensions.sha256
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.pref.Preferences
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The older registration, opened as the old main page's "register" opens it: the typed phone goes
 * out in device.register.request, the typed SMS code in device.register.confirm (a returning user:
 * next step "pin"), and the PIN created and typed again goes out as its hash in user.register,
 * whose session is stored.
 */
@RunWith(RobolectricTestRunner::class)
class AuthActivityTest {

    @After
    fun reset() {
        // Clears the shared retrofit field so the next test's canned answers start fresh.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aPhoneItsSmsCodeAndANewPinRegisterTheUser() {
        val sent = CopyOnWriteArrayList<String>()
        // dev-7 from the first reply must come back in the confirm request. reg-7 from the second
        // reply must reach user.register. session-7 is the value Preferences.sessionKey is polled
        // for at the end.
        val answers = mapOf(
            "device.register.request" to """{"device_id":"dev-7","sms":true}""",
            "device.register.confirm" to """{"next_step":"pin","register_token":"reg-7"}""",
            "user.register" to """{"session_key":"session-7"}""",
        )
        StartHost.answer("https://api.payments.example/evo/", answers, sent)
        // Starts unregistered; the last assertion expects this to become true.
        Preferences.userRegistered = false
        // The device id is set to a fixed value so the device inputs are the same on every run.
        Settings.Secure.putString(ApplicationProvider.getApplicationContext<Application>().contentResolver, Settings.Secure.ANDROID_ID, "android-7")
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.READ_PHONE_STATE)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(AuthActivity::class.java, AuthActivity.createIntent(host, false)).setup().get()
        // Checks before idling and stops at the first true result. After 200 rounds of a 20 ms
        // sleep plus a looper idle it gives up silently.
        fun idleUntil(done: () -> Boolean) {
            for (i in 0 until 200) {
                if (done()) break
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        fun shown(tag: String) = screen.supportFragmentManager.findFragmentByTag(tag)?.view
        // Maps each digit to a keypad id by its index. For example, '3' minus '0' is 3, which
        // selects R.id.keyThree.
        fun type(view: View, digits: String) = digits.forEach {
            view.findViewById<View>(listOf(R.id.keyZero, R.id.keyOne, R.id.keyTwo, R.id.keyThree, R.id.keyFour,
                R.id.keyFive, R.id.keySix, R.id.keySeven, R.id.keyEight, R.id.keyNine)[it - '0']).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        idleUntil { shown(AuthFragment::class.java.name) != null }
        val phone = shown(AuthFragment::class.java.name)!!.findViewById<EditText>(R.id.etMobileNumber)
        "901234567".forEach { phone.text.insert(maxOf(0, phone.selectionEnd), it.toString()) }
        idleUntil { shown(AuthConfirmationFragment::class.java.name) != null }
        // The request must carry the typed number with 998 in front: "998" + "901234567".
        assertTrue("$sent ${phone.text}", sent.any { it.startsWith("device.register.request") && it.contains("998901234567") })

        shown(AuthConfirmationFragment::class.java.name)!!.findViewById<EditText>(R.id.etCode).setText("24680")
        idleUntil { shown(PinCreationFragment::class.java.name) != null }
        val confirm = sent.firstOrNull { it.startsWith("device.register.confirm") }
        // The code's hash is SHA-256 of device id, code and phone joined in that order, that is
        // "dev-7" + "24680" + "998901234567".
        assertTrue(sent.toString(), confirm != null && confirm.contains("dev-7") && confirm.contains("998901234567") &&
            confirm.contains(("dev-7" + "24680" + "998901234567").sha256()))

        idleUntil { shown(PinCreationFragment::class.java.name)?.findViewById<View>(R.id.keyOne) != null }
        // The offer checkbox is ticked before the PIN is typed.
        shown(PinCreationFragment::class.java.name)!!.findViewById<AppCompatCheckBox>(R.id.chbOffer).isChecked = true
        type(shown(PinCreationFragment::class.java.name)!!, "13579")
        idleUntil { shown(PinConfirmationFragment::class.java.name)?.findViewById<View>(R.id.keyOne) != null }
        type(shown(PinConfirmationFragment::class.java.name)!!, "13579")
        idleUntil { Preferences.sessionKey == "session-7" }

        val register = sent.firstOrNull { it.startsWith("user.register") }
        // The PIN travels only as its MD5 hash, together with the register token from the confirm
        // reply.
        assertTrue("$sent ${screen.viewModel.pin.value}", register != null && register.contains("13579".md5()) && register.contains("reg-7"))
        assertTrue(Preferences.userRegistered && Preferences.sessionKey == "session-7")
    }
}
