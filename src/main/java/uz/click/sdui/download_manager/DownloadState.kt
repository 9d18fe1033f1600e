/*
 * Five states a download can be in, including error and cancellation.
 */
package uz.click.sdui.download_manager

enum class DownloadState {
    IDLE, DOWNLOADING, SUCCESS, ERROR, CANCELLED
}
