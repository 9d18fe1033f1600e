package uz.myid.android.sdk

/**
 * Failure of a required Intent extra: neither the extra nor a default value was there.
 */
object ExtraChecks {
    fun missingExtra(key: String?): Nothing =
        throw IllegalArgumentException("Required extra \"$key\" is missing")
}
