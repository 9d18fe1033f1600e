/*
 * Tracks file downloads keyed by URL. startDownload creates fresh progress, state and error flows
 * for a task, publishes them through the tasks map, then launches a coroutine that calls
 * FileDownloadManager.downloadFile and moves the state from DOWNLOADING to SUCCESS, CANCELLED or
 * ERROR. The jobs map holds each launched Job so cancel and clear can stop it. Entries stay in
 * tasks after they finish, until clear empties it.
 */
package uz.click.sdui.download_manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class SDUIDownloadManager(
    internal val context: android.content.Context,
) {

    private val _tasks = MutableStateFlow<Map<String, DownloadTaskInfo>>(emptyMap())
    val tasks: StateFlow<Map<String, DownloadTaskInfo>>
        get() = _tasks

    private val jobs = mutableMapOf<String, Job>()

    fun startDownload(
        scope: CoroutineScope,
        url: String,
        filename: String,
        destination: FileDownloadManager.Destination,
    ) {
        // Agar bu url uchun task allaqachon ishda bo‘lsa, qayta ishga tushirmaymiz
        if (jobs[url]?.isActive == true) return

        val progressFlow = MutableStateFlow<Float?>(null)
        val stateFlow = MutableStateFlow(DownloadState.IDLE)
        val error = MutableStateFlow<String?>(null)

        val task = DownloadTaskInfo(
            url = url,
            filename = filename,
            destination = destination,
            progressFlow = progressFlow,
            stateFlow = stateFlow,
            errorFlow = error,
        )
        
        // A new map is assigned instead of mutated, so collectors of tasks receive an update.
        // Restarting a finished URL replaces its entry with new flows.
        _tasks.value = _tasks.value + (url to task)

        // The job is a child of the caller's scope, so cancelling that scope also ends the
        // download and yields CANCELLED.
        val job = scope.launch(Dispatchers.IO) {
            stateFlow.value = DownloadState.DOWNLOADING
            error.value = null
            try {
                FileDownloadManager.downloadFile(
                    context = context,
                    fileUrl = url,
                    destination = destination
                ) { progress -> progressFlow.value = progress }
                // Progress is forced to 1f on success, whatever the last callback reported.
                progressFlow.value = 1f
                stateFlow.value = DownloadState.SUCCESS
            } catch (e: CancellationException) {
                e.printStackTrace()
                stateFlow.value = DownloadState.CANCELLED
            } catch (e: Exception) {
                stateFlow.value = DownloadState.ERROR
                error.value = e.message
            }
        }

        jobs[url] = job
    }

    /**
     * Sets CANCELLED right away, without waiting for the coroutine to reach its own catch block.
     * The cast works because startDownload always stores a MutableStateFlow.
     */
    fun cancel(url: String) {
        jobs[url]?.cancel()
        jobs.remove(url)
        // stateFlow'ni CANCELLED ga o‘tkazamiz
        _tasks.value[url]?.let { task->
            (task.stateFlow as? MutableStateFlow)?.value = DownloadState.CANCELLED
        }
    }

    /**
     * After this, getTask returns null for every URL.
     */
    fun clear() {
        jobs.values.forEach { it.cancel() }
        jobs.clear()
        _tasks.value = emptyMap()
    }

    fun getTask(url: String): DownloadTaskInfo? = _tasks.value[url]
}
