package uz.myid.android.sdk

/**
 * Reads a document of [documentsType] from the scanner's camera frames and reports what it read
 * (or a failure) to [listener].
 */
class DocumentFrameProcessor(
    val documentsType: DocumentType2,
    val listener: Listener,
) {
    interface Listener {
        fun onError(e: Exception)

        fun onResult(result: PassportData, type: DocumentType2)
    }
}
