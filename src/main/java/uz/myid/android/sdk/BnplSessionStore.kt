package uz.myid.android.sdk

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The Yandex split (BNPL) session of this app run, one for the whole application: the link of the
 * partner's personal cabinet, which YandexCabinetWrapperActivity opens. Kept in memory only, so a
 * new run starts without a session; no recovered caller fills it yet.
 */
@Singleton
class BnplSessionStore @Inject constructor() {
    @Volatile
    var cabinetUrl: String? = null
}
