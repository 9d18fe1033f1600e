package uz.myid.android.sdk

/**
 * Both fields are nullable, so a button may come without text or without url.
 */
internal data class Button(
    @field:JsonName(name = "text") val text: String?,
    @field:JsonName(name = "url") val url: String?,
)
