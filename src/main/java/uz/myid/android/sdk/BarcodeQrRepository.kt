package uz.myid.android.sdk

/**
 * Resolves a barcode value (the one a subscription or a receipt carries) to the action it stands for.
 */
interface BarcodeQrRepository {
    suspend fun loadBarcodeQr(barcode: String): BarcodeQrResult
}
