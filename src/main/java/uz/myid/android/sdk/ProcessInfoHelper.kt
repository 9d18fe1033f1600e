package uz.myid.android.sdk

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import uz.myid.android.sdk.ProcessReport.Session.Event.App.ProcessDetails

/**
 * Helper for retrieving process information.
 */
object ProcessInfoHelper {
    /** Builds a process info entry that is not marked as the default process. */
    fun buildInfo(name: String, pid: Int, importance: Int): ProcessDetails =
        buildInfoWith(name = name, pid = pid, importance = importance)

    /** Builds a process info entry. */
    fun buildInfoWith(name: String, pid: Int = 0, importance: Int = 0,
        isDefaultProcess: Boolean = false): ProcessDetails =
        ProcessDetails.builder()
            .setProcessName(name).setPid(pid).setImportance(importance).setDefaultProcess(isDefaultProcess).build()

    /** Collects processes belonging to this app via ActivityManager. */
    fun getRunningProcesses(context: Context): List<ProcessDetails> {
        val uid = context.applicationInfo.uid
        val ctxProcess = context.applicationInfo.processName
        // A null or non-ActivityManager service makes the result an empty list.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val running = am?.runningAppProcesses.orEmpty()
        // Keeps only entries sharing this app's uid. An entry is marked default only when its name
        // matches applicationInfo.processName.
        return running.filterNotNull().filter { it.uid == uid }.map {
                ProcessInfoHelper.buildInfoWith(name = it.processName, pid = it.pid,
                    importance = it.importance, isDefaultProcess =
                            it.processName == ctxProcess) }
    }

    /** Returns the process info for the current pid, creating fallback if needed. */
    fun getCurrentProcess(context: Context): ProcessDetails {
        val pid = android.os.Process.myPid()
        // Falls back when the current pid is not listed, for example when the list is empty. The
        // fallback has importance 0 and is never marked default.
        val found = getRunningProcesses(context).firstOrNull { it.getPid() == pid }
        if (found != null) return found
        return ProcessInfoHelper.buildInfoWith(name = getProcessName(), pid = pid)
    }

    fun getProcessName(): String {
        return when {
            // API 33 and above reads the name directly.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> android.os.Process.myProcessName()
            // API 28 to 32 uses Application. Older releases and a null result both give an empty
            // string.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
            else -> ""
        }
    }
}
