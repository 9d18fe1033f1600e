/*
 * Finds the name of the running process and checks whether it is the default one. The check
 * compares that name with the one from configuration.c(), or with the app's own process name when
 * c() is empty.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build

private val TAG = Logs.tag("ProcessUtils")

/**
 * Tries three sources in order: the API 28 helper, the hidden ActivityThread.currentProcessName by
 * reflection, then the ActivityManager list matched by pid. Returns null if none of them yields a
 * name.
 */
fun getProcessName(context: Context): String? {
    if (Build.VERSION.SDK_INT >= 28) {
        return ProcessNameApi28.processName()
    }
    try {
        @SuppressLint("PrivateApi")
        val clazz = Class.forName(
            "android.app.ActivityThread", false,
            ClassLoaderSource::class.java.classLoader
        )
        val method = clazz.getDeclaredMethod("currentProcessName", *arrayOfNulls(0))
        method.isAccessible = true
        // The method is static, so the receiver is null; a non-String result falls through to the
        // pid lookup.
        val result = method.invoke(null, *arrayOfNulls(0))
        if (result is String) {
            return result
        }
    } catch (throwable: Throwable) {
        // Reflection failures are logged, not rethrown, so the ActivityManager lookup still runs.
        Logs.get().log(TAG, "Unable to check ActivityThread for processName", throwable)
    }
    val pid = android.os.Process.myPid()
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val processes = manager.runningAppProcesses ?: return null
    var ourProcess: ActivityManager.RunningAppProcessInfo? = null
    for (process in processes) {
        if (process.pid == pid) {
            ourProcess = process
            break
        }
    }
    return if (ourProcess != null) {
        ourProcess.processName
    } else null
}

fun isDefaultProcess(context: Context, configuration: androidx.work.a): Boolean {
    val processName = getProcessName(context)
    // If c() is null or empty, the name is compared with applicationInfo.processName; a null name
    // from getProcessName gives false in either branch.
    return if (configuration.c().isNullOrEmpty()) {
        processName == context.applicationInfo.processName
    } else {
        processName == configuration.c()
    }
}
