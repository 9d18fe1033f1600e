package uz.myid.android.sdk

import javax.inject.Inject
import javax.inject.Singleton

/** Run-time device security checks (a service not served here): a stand-in that starts no checks. */
@Singleton
class RaspSecurity @Inject constructor() {
    fun start() = Unit
}
