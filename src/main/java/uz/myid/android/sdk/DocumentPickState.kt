package uz.myid.android.sdk

/**
 * What the document-type picker (PickDocumentTypeViewModel.effects) reports: the picked document
 * with the route's return url, face image and app-id flag, which the identification form takes.
 * Written from its emitter and DocumentEventCollector.
 */
sealed interface DocumentPickState {
    data class Picked(
        val returnUrl: String?,
        val faceImage: String,
        val type: IdentificationDocumentType,
        val isRequireAppId: Boolean,
    ) : DocumentPickState
}
