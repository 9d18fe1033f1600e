package uz.click.sdui.download_manager

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds a download's source URL, file name and target, along with its three state flows.
 */
data class DownloadTaskInfo(
    val url: String,
    val filename: String,
    val destination: FileDownloadManager.Destination,

    val progressFlow: MutableStateFlow<Float?>,
    val stateFlow: MutableStateFlow<DownloadState>,
    val errorFlow: MutableStateFlow<String?>
)
