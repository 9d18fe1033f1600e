/*
 * Collects document-pick states from a flow and passes the return URL, face image, type and app-ID
 * flag of each Picked value to a caller-supplied handler.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

// Forwards a picked document to the navigation handler.
class DocumentEventCollector(private val handler: (String?, String, IdentificationDocumentType, Boolean) -> Unit) :
    FlowCollector<DocumentPickState> {

    override suspend fun emit(value: DocumentPickState) {
        // Any state other than Picked falls through with no effect.
        when (value) {
            is DocumentPickState.Picked -> {
            handler(
                value.returnUrl,
                value.faceImage,
                value.type,
                value.isRequireAppId
            )}
        }
    }
}
