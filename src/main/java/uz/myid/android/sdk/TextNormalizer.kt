package uz.myid.android.sdk

/** A typed value for a request: null when blank (AddressDetailsViewModel's optional fields). */
object TextNormalizer {
    fun normalize(value: String): String? = value.takeIf { it.isNotBlank() }
}
