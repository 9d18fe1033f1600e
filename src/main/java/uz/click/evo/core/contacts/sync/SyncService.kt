/*
 * Bound service that hands the sync framework the binder of one SyncAdapter, built once under a
 * lock in onCreate.
 */
package uz.click.evo.core.contacts.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder
import uz.myid.android.sdk.SyncAdapter

class SyncService : Service() {

    private var syncAdapter: SyncAdapter? = null
    private val lock = Any()

    override fun onBind(intent: Intent?): IBinder? {
        // Returns null while syncAdapter has not been built.
        return syncAdapter?.syncAdapterBinder
    }

    override fun onCreate() {
        synchronized(lock) {
            if (syncAdapter == null) {
                syncAdapter = SyncAdapter(applicationContext, true)
            }
        }
    }
}
