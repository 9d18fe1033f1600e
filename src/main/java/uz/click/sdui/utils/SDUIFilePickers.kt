/*
 * Wraps three activity-result launchers so callers can pick one or several files through the
 * GetContent contracts, or choose a save location through ACTION_CREATE_DOCUMENT, and get results
 * through the constructor callbacks. Each launch stores its request in currentPick or
 * currentCreate, and the matching result callback reads that field, forwards it with the returned
 * Uri(s), then resets it. All launchers are registered in the constructor, so the object must be
 * built before the caller reaches the STARTED state.
 */
package uz.click.sdui.utils

import android.content.Intent
import android.net.Uri
import uz.click.sdui.data.model.dto.SDUIAction
import uz.click.sdui.data.model.enums.FileSelectionMode
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Launchers for system file pickers (open & create SAF).
 */
class SDUIFilePickers(
    caller: ActivityResultCaller,
    private val onSinglePicked: (variableName: String, index: Int, uri: Uri) -> Unit,
    private val onMultiplePicked: (variableName: String, uris: List<Uri>) -> Unit,
    private val onCreateDocument: (Uri?, SDUIAction.DownloadFile) -> Unit
) {
    data class PickParams(val variableName: String, val index: Int)

    private val pickSingle: ActivityResultLauncher<String> =
        caller.registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { uri ->
            val pick = currentPick
            /**
             * A cancelled picker returns a null Uri, so no callback fires, but the pending request
             * is still cleared.
             */
            if (pick != null && uri != null) onSinglePicked(pick.variableName, pick.index, uri)
            currentPick = null
        }

    private val pickMultiple: ActivityResultLauncher<String> =
        caller.registerForActivityResult(
            ActivityResultContracts.GetMultipleContents()
        ) { uris ->
            val pick = currentPick
            // Cancelling yields an empty list, which is dropped the same way.
            if (pick != null && uris.isNotEmpty()) onMultiplePicked(pick.variableName, uris)
            currentPick = null
        }

    /**
     * Forwards result.data?.data whatever the result code, so onCreateDocument receives null when
     * no document was created.
     */
    private val createDoc: ActivityResultLauncher<Intent> =
        caller.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            currentCreate?.let { action ->
                onCreateDocument(result.data?.data, action)
            }
            currentCreate = null
        }

    private var currentPick: PickParams? = null

    fun clear() {
        currentPick = null
        currentCreate = null
    }

    fun pickFiles(
        selectionMode: FileSelectionMode,
        mimeTypes: List<String>,
        variableName: String,
        index: Int
    ) {
        val mimeType = mimeTypes.firstOrNull() ?: "*/*"
        // Set before launching so the result callback can read it; a second call before the result
        // arrives replaces the first request.
        currentPick = PickParams(variableName, index)
        when (selectionMode) {
            FileSelectionMode.SINGLE -> pickSingle.launch(mimeType)
            FileSelectionMode.MULTIPLE -> pickMultiple.launch(mimeType)
        }
    }

    private var currentCreate: SDUIAction.DownloadFile? = null

    fun selectDestination(downloadFileAction: SDUIAction.DownloadFile) {
        currentCreate = downloadFileAction
        val createIntent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = downloadFileAction.mimeType
            putExtra(Intent.EXTRA_TITLE, downloadFileAction.fileName)
        }
        createDoc.launch(createIntent)
    }
}
