/*
 * Backs an in-app web view by keeping a live list of allowed URL regexes from WebViewRepository,
 * gating each openUrl request against it, and watching download-complete broadcasts for one
 * tracked download. Patterns are loaded synchronously during construction and then refreshed in
 * the view model scope, so isUrlAllowed reads whatever list the latest emission left.
 * setDownloadId must be called with the DownloadManager id before its broadcast arrives.
 * onDownloadBroadcast then queries DownloadManager and posts the file's URI and MIME type through
 * a SingleLiveEvent.
 */
package uz.click.evo.ui.web

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import network.UrlNotAllowedException
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import kotlin.text.Regex
import uz.click.evo.data.repository.WebViewRepository

class WebPartViewModel(
    private val webViewRepository: WebViewRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    /**
     * -1 means no download is tracked, and onDownloadBroadcast ignores every completion until
     * setDownloadId is called.
     */
    private var downloadId: Long = -1L

    private val downloadedFiles = SingleLiveEvent<Pair<Uri, String>>()
    fun getDownloadedFiles(): SingleLiveEvent<Pair<Uri, String>> = downloadedFiles

    private val openUrlEvent = SingleLiveEvent<String>()
    fun getOpenUrlEvent(): SingleLiveEvent<String> = openUrlEvent

    private val closeEvent = SingleLiveEvent<Unit>()
    fun getCloseEvent(): SingleLiveEvent<Unit> = closeEvent

    private val allowedUrlPatterns: MutableList<Regex> = mutableListOf()

    init {
        // Each emission replaces the whole list, so a pattern dropped upstream stops matching
        // immediately.
        val patternsFlow = webViewRepository.observeAllowedUrlPatterns().onEach { patterns ->
            allowedUrlPatterns.clear()
            allowedUrlPatterns.addAll(patterns)
        }
        // Collects the patterns synchronously first, then keeps observing them in the view model scope
        runBlocking { patternsFlow.firstOrNull() }
        patternsFlow.launchIn(scope)
    }

    fun onDownloadBroadcast(intent: Intent?, context: Context) {
        if (intent == null) return
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE != intent.action) return
        val completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        // After setDownloadId(42), a broadcast carrying 42 is handled. A broadcast without the
        // extra yields -1, which the second check rejects.
        if (downloadId == completedId && downloadId != -1L) {
            emitCompletedDownload(completedId, context)
        }
    }

    private fun emitCompletedDownload(id: Long, context: Context) {
        val systemService = context.getSystemService(Context.DOWNLOAD_SERVICE)
        val dMananger = systemService as DownloadManager
        val query = DownloadManager.Query()
        query.setFilterById(id)
        val cursor = dMananger.query(query)
        // If no row exists for the id, nothing is posted, but the cursor is still closed.
        if (cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
            val columnLocalUri = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
            val columnMediaType = cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE)
            val status = cursor.getInt(columnIndex)
            val savedFileLocalUri = cursor.getString(columnLocalUri)
            val mimeType = cursor.getString(columnMediaType)
            // Pending or failed downloads, or rows lacking a URI or type, post nothing.
            if (status == DownloadManager.STATUS_SUCCESSFUL && savedFileLocalUri != null && mimeType != null) {
                downloadedFiles.postValue(Pair(Uri.parse(savedFileLocalUri), mimeType))
            }
        }
        cursor.close()
    }

    fun openUrl(url: String) {
        scope.launch {
            // A rejected URL is recorded and closes the screen instead of being opened.
            if (isUrlAllowed(url)) {
                openUrlEvent.postValue(url)
            } else {
                FirebaseCrashlytics.getInstance().recordException(UrlNotAllowedException(url))
                closeEvent.call()
            }
        }
    }

    /**
     * containsMatchIn accepts a match anywhere in the URL, not only a whole-string match. An empty
     * list rejects every URL.
     */
    fun isUrlAllowed(url: String): Boolean =
        allowedUrlPatterns.any { it.containsMatchIn(url) }

    /**
     * A later call overwrites the earlier id, so only the most recent download is reported.
     */
    fun setDownloadId(id: Long) {
        downloadId = id
    }
}
