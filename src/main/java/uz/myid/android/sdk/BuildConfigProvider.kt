package uz.myid.android.sdk

import android.content.Context
import android.content.pm.ApplicationInfo
import javax.inject.Inject
import javax.inject.Singleton

/** Build facts of the installed app, read from its package. */
@Singleton
class BuildConfigProvider @Inject constructor(private val context: Context) {
    val versionName: String
        get() = runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull().orEmpty()

    /** When the installed build was put on the device (the build's own date is not recorded). */
    val buildDate: Long
        get() = runCatching { context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime }.getOrDefault(0L)

    fun isRelease(): Boolean = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0

    /** The sandbox build talks to the test servers; this build is not one. */
    fun isSandbox(): Boolean = false
}
