package uz.myid.android.sdk

/**
 * How MaskTextWatcher scores each mask against the text when alternative masks compete.
 */
enum class MaskMode {
    /** The affinity of the mask's parse of the whole text. */
    WHOLE_STRING;

    fun computeAffinity(mask: PatternMask, text: FormattedText, autoFill: Boolean): Int =
        when (this) {
            WHOLE_STRING -> mask.parse(text, autoFill).affinity
        }
}
