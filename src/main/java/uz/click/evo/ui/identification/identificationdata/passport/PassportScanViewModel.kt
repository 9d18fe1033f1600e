/*
 * Holds the result of a document scan for observers. submitPassportData records the document type
 * and then posts the scanned data as a one-shot event. The scanning property only reads and writes
 * the private isScanning flag.
 */
package uz.click.evo.ui.identification.identificationdata.passport

import uz.myid.android.sdk.DocumentType2
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.myid.android.sdk.PassportData

class PassportScanViewModel(private val loggingManager: LoggingManager) : BaseViewModel(loggingManager) {

    var documentType: DocumentType2 = DocumentType2.PASSPORT
        private set
    val passportData = SingleLiveEvent<PassportData>()

    private var isScanning = false

    var scanning: Boolean
        set(value) {
            isScanning = value
        }
        get() {
            return isScanning
        }

    fun submitPassportData(passportData: PassportData, documentType: DocumentType2) {
        // The type is stored before the value is posted, so an observer that reads documentType
        // when the data arrives sees the type submitted with it.
        this.documentType = documentType
        this.passportData.value = passportData
    }
}
