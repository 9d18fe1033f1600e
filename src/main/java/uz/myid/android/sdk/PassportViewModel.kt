/*
 * Holds passport data and its document type for the SDK flow. Data enters only through
 * updatePassport, which stores it in passportHolder; the type defaults to PASSPORT.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.update

internal class PassportViewModel(
    val loggingManager: ExceptionHandler,
    override val repository: SystemInteractor,
) : BaseViewModel3(loggingManager) {

    var registered = false
    var documentType = DocumentType.PASSPORT

    val passportHolder = ValueHolder<PassportData>()

    fun updatePassport(passportData: PassportData, documentType: DocumentType){
        // Set before the holder update, so anything reacting to the new data reads the matching
        // type.
        this.documentType = documentType
        passportHolder.update(passportData)
    }
}
