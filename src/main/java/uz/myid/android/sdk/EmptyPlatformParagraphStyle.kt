/*
 * Immutable value holding two paragraph options, includeFontPadding and emojiSupportMatch, with
 * equality and hashing over both. The no-argument form, shared as Default, uses
 * TextDirectionHeuristic2.flags.defaultFlags() and false. merge does not combine fields: a
 * non-null other replaces this instance whole.
 */
package uz.myid.android.sdk

class EmptyPlatformParagraphStyle {
    val includeFontPadding: Boolean

    val emojiSupportMatch: TextDirectionHeuristic2

    /**
     * Only includeFontPadding is given, so emojiSupportMatch falls back to defaultFlags().
     */
    constructor(includeFontPadding: Boolean) {
        this.includeFontPadding = includeFontPadding
        this.emojiSupportMatch = TextDirectionHeuristic2.flags.defaultFlags()
    }

    constructor(emojiSupportMatch: TextDirectionHeuristic2, includeFontPadding: Boolean) {
        this.includeFontPadding = includeFontPadding
        this.emojiSupportMatch = emojiSupportMatch
    }

    constructor() : this(TextDirectionHeuristic2.flags.defaultFlags(), false)

    companion object {
        val Default = EmptyPlatformParagraphStyle()
    }

    internal fun merge(other: EmptyPlatformParagraphStyle?): EmptyPlatformParagraphStyle {
        return other ?: this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyPlatformParagraphStyle) return false
        if (includeFontPadding != other.includeFontPadding) return false
        if (emojiSupportMatch != other.emojiSupportMatch) return false
        return true
    }

    override fun hashCode(): Int {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so true yields 1231 * 31 plus
        // the hash of emojiSupportMatch.
        return includeFontPadding.hashCode() * 31 + emojiSupportMatch.hashCode()
    }

    override fun toString(): String {
        return "PlatformParagraphStyle(includeFontPadding=$includeFontPadding, emojiSupportMatch=$emojiSupportMatch)"
    }
}
