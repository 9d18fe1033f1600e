package uz.myid.android.sdk

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle

/**
 * The contacts sync adapter that SyncService hands to the system (res/xml/syncadapter.xml: the
 * app's account type on com.android.contacts). What the app writes to the contacts on a sync
 * stands nowhere in the recovered source (ContactsStore's raw-contact export is not in the build
 * and no caller shows its list), so a sync finishes without changes.
 */
class SyncAdapter(context: Context, autoInitialize: Boolean) : AbstractThreadedSyncAdapter(context, autoInitialize) {

    override fun onPerformSync(
        account: Account,
        extras: Bundle,
        authority: String,
        provider: ContentProviderClient,
        syncResult: SyncResult
    ) = Unit
}
