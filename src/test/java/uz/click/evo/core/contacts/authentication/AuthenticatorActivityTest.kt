/*
 * Asks the app's AccountAuthenticator for the add-account Intent, as the system settings would,
 * and starts AuthenticatorActivity with it. The test then checks that exactly one account of the
 * app's type exists, that its contacts sync is on, and that the screen finishes with RESULT_OK and
 * the account name.
 */
package uz.click.evo.core.contacts.authentication

import air.com.ssdsoftwaresolutions.clickuz.R
import android.accounts.AccountManager
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.provider.ContactsContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.myid.android.sdk.AccountAuthenticator

/** Adding the app's account in the system settings (the authenticator's intent) adds it with contacts sync on. */
@RunWith(RobolectricTestRunner::class)
class AuthenticatorActivityTest {

    @Test
    fun theAccountIsAddedWithContactsSync() {
        val app = StartHost.application()
        val type = "air.com.ssdsoftwaresolutions.clickuz"
        // getParcelable(String) without a class argument is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        val intent = AccountAuthenticator(app).addAccount(null, type, null, null, null).getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        val screen = Robolectric.buildActivity(AuthenticatorActivity::class.java, intent).setup().get()

        // single() fails when there are no accounts of the type, or more than one.
        val account = AccountManager.get(app).getAccountsByType(type).single()
        assertEquals(app.getString(R.string.account_name), account.name)
        assertTrue(ContentResolver.getSyncAutomatically(account, ContactsContract.AUTHORITY))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(account.name, shadowOf(screen).resultIntent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME))
    }
}
