package uz.click.evo.ui.identification.identificationdata.passport

import eu.DocumentType
import fi.BaseViewModel
import n3.SingleLiveEvent
import ti.LoggingManager
import xl.PassportData

class PassportScanViewModel(private val loggingManager: LoggingManager) : BaseViewModel(loggingManager) {

    var documentType: DocumentType = DocumentType.PASSPORT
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

    /**
     * Sets the type before posting the data, so an observer that reads documentType when the event
     * arrives sees the matching type.
     */
    fun submitPassportData(passportData: PassportData, documentType: DocumentType) {
        this.documentType = documentType
        this.passportData.value = passportData
    }
}
