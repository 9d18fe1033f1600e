package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The risky apps the device check found on the phone. Written from its callers: the main page's
 * badge and dialog read them; the detector reports them through setRiskyApps.
 */
class SuspiciousAppsHolder {
    private val apps = MutableStateFlow<List<SuspiciousApp>>(emptyList())

    fun getRiskyApps(): Flow<List<SuspiciousApp>> = apps

    fun setRiskyApps(list: List<SuspiciousApp>) {
        apps.value = list
    }
}
