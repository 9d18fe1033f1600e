/*
 * Holds one OCR outcome: an optional number and expiry plus a fatal-error flag, with equality and
 * hashing based on all three fields.
 */
package uz.myid.android.sdk

internal class OcrResult(
    val number: String?,
    val expiry: EmptyBase5?,
    val hadFatalError: Boolean,
) {
    /**
     * EMPTY means nothing was read and FATAL_ERROR means reading failed; because equals compares
     * values, any result built with the same fields equals these.
     */
    companion object {
        val EMPTY = OcrResult(null, null, false)
        val FATAL_ERROR = OcrResult(null, null, true)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OcrResult) return false

        if (number != other.number) return false
        if (expiry != other.expiry) return false
        return hadFatalError == other.hadFatalError
    }

    override fun hashCode(): Int {
        var result = number?.hashCode() ?: 0
        result = 31 * result + (expiry?.hashCode() ?: 0)
        result = 31 * result + hadFatalError.hashCode()
        return result
    }

    override fun toString(): String {
        return "OcrResult(number=$number, expiry=$expiry, hadFatalError=$hadFatalError)"
    }


}
