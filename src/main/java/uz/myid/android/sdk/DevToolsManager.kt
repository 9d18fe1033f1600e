package uz.myid.android.sdk

import javax.inject.Inject
import javax.inject.Singleton

/** Developer tools of debug builds; not part of this build: a stand-in that does nothing. */
@Singleton
class DevToolsManager @Inject constructor() {
    fun setup() = Unit

    fun initialize() = Unit

    fun reset() = Unit
}
