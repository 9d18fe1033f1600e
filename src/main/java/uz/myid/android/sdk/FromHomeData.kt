package uz.myid.android.sdk

/**
 * Unlike the other JSON models here, url has no default value.
 */
internal data class FromHomeData(@field:JsonName(name = "url") val url: String)
