/*
 * Holds a major.minor.patch version with an optional pre-release tag, parsed from text and ordered
 * by one number packed from its three numeric parts. Ordering, equality and hashing all ignore the
 * pre-release tag, so 1.2.3-beta equals and compares level with 1.2.3, and only toString shows it.
 */
package uz.myid.android.sdk

import java.math.BigInteger
import java.util.regex.Pattern

class SemanticVersion(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val preRelease: String
) : Comparable<SemanticVersion> {
    /**
     * Computed on the first comparison and then reused.
     */
    private val lazyValue: BigInteger by lazy { pack(this) }

    companion object {
        val ZERO: SemanticVersion = SemanticVersion(0, 0, 0, "")
        val MINIMUM: SemanticVersion = SemanticVersion(0, 1, 0, "")
        val DEFAULT: SemanticVersion = SemanticVersion(1, 0, 0, "")
        val BASELINE: SemanticVersion = DEFAULT

        fun parse(value: String?): SemanticVersion? {
            if (value.isNullOrBlank()) return null
            // All three numbers are required, so "1.2" yields null, while a number too large for
            // Int makes toInt throw instead of returning null.
            val matcher =
                Pattern.compile("""(\d+)(?:\.(\d+))(?:\.(\d+))(?:-(.+))?""").matcher(value)
            if (!matcher.matches()) return null
            return SemanticVersion(
                matcher.group(1)?.toInt() ?: return null,
                matcher.group(2)?.toInt() ?: return null,
                matcher.group(3)?.toInt() ?: return null,
                matcher.group(4).orEmpty()
            )
        }

        // Packs major, minor and patch into one number so versions compare numerically
        private fun pack(version: SemanticVersion): BigInteger =
            BigInteger.valueOf(version.major.toLong()).shiftLeft(32)
                .or(BigInteger.valueOf(version.minor.toLong()))
                .shiftLeft(32)
                .or(BigInteger.valueOf(version.patch.toLong()))
    }

    /**
     * For example, 1.2.3 packs to 1·2^64 + 2·2^32 + 3, so a higher minor outranks any patch.
     */
    override fun compareTo(other: SemanticVersion): Int =
        toBigInteger().compareTo(other.toBigInteger())

    fun toBigInteger(): BigInteger = lazyValue

    override fun equals(other: Any?): Boolean =
        other is SemanticVersion &&
                major == other.major &&
                minor == other.minor &&
                patch == other.patch

    override fun hashCode(): Int =
        ((527 + major) * 31 + minor) * 31 + patch

    override fun toString(): String =
        "$major.$minor.$patch${if (preRelease.isNotBlank()) "-$preRelease" else ""}"
}
