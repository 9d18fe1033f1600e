package uz.myid.android.sdk

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the certificate trust list the app pins against. The security SDK it hands the list to is
 * not served here, so setup() only marks the list as applied.
 */
@Singleton
class TalsecCertificatesManager @Inject constructor() {
    var trustList: String? = null
        private set
    var version: Int = 0
        private set
    var applied = false
        private set

    /** Keeps the newer of the held and the given list. */
    fun update(trustList: String, version: Int) {
        if (this.trustList == null || version > this.version) {
            this.trustList = trustList
            this.version = version
        }
    }

    fun setup() {
        applied = trustList != null
    }
}
