/*
 * Adds one account when opened, named by the account_name string with a constant type, and turns
 * on automatic contacts sync for it. It returns name, type and token extras as the authenticator
 * result and RESULT_OK, then finishes at once, so no screen is shown.
 */
package uz.click.evo.core.contacts.authentication

import android.accounts.Account
import android.accounts.AccountAuthenticatorActivity
import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import uz.myid.android.sdk.StringRes

class AuthenticatorActivity : AccountAuthenticatorActivity() {

    lateinit var accountManager: AccountManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data = Intent()

        val accountName: String = getString(StringRes.account_name)
        val accountType: String = "air.com.ssdsoftwaresolutions.clickuz"
        val authToken: String = "AUTH_TOKEN_PLACEHOLDER"

        data.putExtra(AccountManager.KEY_ACCOUNT_NAME, accountName)
        data.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType)
        data.putExtra(AccountManager.KEY_AUTHTOKEN, authToken)

        val account = Account(accountName, accountType)
        accountManager = AccountManager.get(this)
        // No password or user data is stored. The Boolean result is not checked, so a repeat
        // launch still reports success.
        accountManager.addAccountExplicitly(account, null, null)
        ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, true)

        setAccountAuthenticatorResult(data.extras)
        setResult(RESULT_OK, data)
        finish()
    }
}
