package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.h08
import uz.myid.android.sdk.ivf

class GuestWebSessionExpiryCollector<T>(
    private val unsafeFlow: h08) : h08 {
    override suspend fun emit(value: T) {
        // A null result emits 0L; a non-Long result throws ClassCastException.
        unsafeFlow.emit(
            (value as ivf).c(
                UserDetailDataStoreImpl.GUEST_WEB_SESSION_EXPIRY_KEY
            ) as Long? ?: 0L
        )
    }
}
