/*
 * File-related UI events: picking files into a named variable, choosing where a download is saved,
 * and showing a progress dialog.
 */
package uz.click.sdui.ui.model

import uz.click.sdui.data.model.dto.SDUIAction

sealed interface FileEvent {
    data class PickFiles(val variableName: String, val selectionMode: String, val mimeTypes: List<String>, val index: Int): FileEvent
    data class SelectFileDestination(val downloadFileAction: SDUIAction.DownloadFile): FileEvent
    data class ShowFileProgressDialog(val title: String, val message: String, val cancelable: Boolean, val indeterminate: Boolean): FileEvent
}
