package uz.myid.android.sdk

/**
 * api_version defaults to 1; both fields are mutable and can be reassigned.
 */
data class QRCodeReaderRequest (
    @field:JsonName(name="barcode") var barcode: String = "",
    @field:JsonName(name="api_version") var apiVersion: Int = 1
)
