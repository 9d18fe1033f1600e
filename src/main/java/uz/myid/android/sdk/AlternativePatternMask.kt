package uz.myid.android.sdk

/**
 * A mask filled from its right end: the pattern and the text are read reversed and the result is
 * turned back.
 */
class AlternativePatternMask(pattern: String, countInputSlots: List<*>) :
    PatternMask(reversedPattern(pattern), countInputSlots) {

    override fun parse(text: FormattedText, completeRest: Boolean): Result2 {
        val result = super.parse(reversed(text), completeRest)
        return Result2(reversed(result.formattedText), result.extractedValue.reversed(), result.affinity, result.complete)
    }

    override fun newCursor(text: FormattedText): TextCursor = object : TextCursor(text) {
        override fun hasNextDirectional(): Boolean = position <= source.caretPosition
    }

    companion object {
        private val cache: MutableMap<String, AlternativePatternMask> = HashMap()

        fun getOrCreate(pattern: String, charSlots: List<*>): AlternativePatternMask =
            cache.getOrPut(reversedPattern(pattern)) { AlternativePatternMask(pattern, charSlots) }
    }
}

private fun reversed(text: FormattedText): FormattedText =
    FormattedText(text.text.reversed(), text.text.length - text.caretPosition, text.caretMode)

/**
 * Reverses the pattern with its brackets turned round, keeping each '\' before the character it
 * escapes.
 */
private fun reversedPattern(pattern: String): String =
    pattern.reversed()
        .replace("[\\", "\\]").replace("]\\", "\\[")
        .replace("{\\", "\\}").replace("}\\", "\\{")
        .map {
            when (it) {
                '[' -> ']'
                ']' -> '['
                '{' -> '}'
                '}' -> '{'
                else -> it
            }
        }
        .joinToString("")
