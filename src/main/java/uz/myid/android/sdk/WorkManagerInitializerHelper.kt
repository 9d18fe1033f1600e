package uz.myid.android.sdk

import javax.inject.Inject
import javax.inject.Singleton

/** Background work setup; no periodic work is scheduled in this build (stand-in). */
@Singleton
class WorkManagerInitializerHelper @Inject constructor() {
    fun init() = Unit
}
