/*
 * Pairs a decoded image with a flag saying whether it was sampled, and gives instances value
 * equality over both fields.
 */
package uz.myid.android.sdk

internal class DecodeResult(
    val image: ImageSource2,
    val sampled: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DecodeResult) return false
        if (image != other.image) return false
        if (sampled != other.sampled) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines both field hashes with the usual 31 multiplier, so results that are equal also
        // hash alike.
        var result = image.hashCode()
        result = 31 * result + sampled.hashCode()
        return result
    }

    override fun toString(): String {
        return "DecodeResult(image=$image, isSampled=$sampled)"
    }
}
