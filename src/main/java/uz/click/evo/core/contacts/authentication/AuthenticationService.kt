/*
 * Bound service that creates an AccountAuthenticator in onCreate, which runs before onBind, and
 * returns its iBinder to each binding caller.
 */
package uz.click.evo.core.contacts.authentication

import android.app.Service
import android.content.Intent
import android.os.IBinder
import uz.myid.android.sdk.AccountAuthenticator

class AuthenticationService : Service() {

    lateinit var authenticator: AccountAuthenticator

    override fun onBind(intent: Intent?): IBinder {
        return authenticator.iBinder
    }

    override fun onCreate() {
        authenticator = AccountAuthenticator(this)
    }
}
