package uz.click.evo.ui.identification.identificationdata.passport

import uz.click.evo.data.remote.request.airticket.DocumentType
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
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
