package uz.myid.android.sdk

/**
 * Both fields are non-null and map to JSON keys data and download_url.
 */
data class QrCodeForTransfer(
    @JsonField(name = "data")
    val data: String,
    @JsonField(name = "download_url")
    val downloadUrl: String
)
