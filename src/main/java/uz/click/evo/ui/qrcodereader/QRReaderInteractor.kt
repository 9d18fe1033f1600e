/*
 * Contract for turning a scanned barcode string into a result loaded asynchronously.
 */
package uz.click.evo.ui.qrcodereader

import io.reactivex.Single

interface QRReaderInteractor {
    fun getBarcodeData(barcodeValue: String): Single<Any>
}
