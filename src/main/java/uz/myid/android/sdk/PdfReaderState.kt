/*
 * Holds a PDF url, empty by default, and error-dialog visibility.
 */
package uz.myid.android.sdk

data class PdfReaderState(
    val url: String = "",
    val isPdfLoadErrorDialogVisible: Boolean = false,
)
