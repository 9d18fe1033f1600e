package uz.click.sdui.download_manager

import uz.myid.android.sdk.l2o

/**
 * Holds a download's source URL, file name and target, along with its three l2o values.
 */
data class DownloadTaskInfo(
    val url: String,
    val filename: String,
    val destination: FileDownloadManager.Destination,

    val progressFlow: l2o,
    val stateFlow: l2o,
    val errorFlow: l2o
)
