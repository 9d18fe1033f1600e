/*
 * Builds a chain of pattern nodes once from a pattern string and input slot list, then runs each
 * text through that chain as a state machine. parse feeds characters one at a time, collecting
 * formatted output, extracted input, an adjusted caret and an affinity score. It can also append
 * the pattern's remaining fixed text, and it reports whether the final node is accepting. The node
 * chain is also walked by parent links to count slots of several kinds, and a companion cache
 * reuses masks per pattern string.
 */
package uz.myid.android.sdk

open class PatternMask(pattern: String, countInputSlots: List<*>) {
    @JvmField
    val countInputSlots: List<String?> = countInputSlots as List<String?>

    @JvmField
    val firstNode: ParentNode

    init {
        // The whole pattern is parsed here once; every later parse and count reuses this first
        // node.
        this.firstNode = PatternParser2(this.countInputSlots).parse(pattern)
    }

    open fun parse(text: FormattedText, completeRest: Boolean): Result2 {
        val textCursor = newCursor(text)
        var caret: Int = text.caretPosition
        var state: ParentNode = this.firstNode
        var hasNextDirectional: Boolean = textCursor.hasNextDirectional()
        var hasNext: Boolean = textCursor.hasNext()
        var c: Char? = textCursor.next()
        // Affinity grows for each consumed character and shrinks for each skipped or inserted one.
        var affinity = 0
        var formatted = ""
        var extracted = ""

        while (c != null) {
            val match: MatchResult2? = state.resolve(c)
            // A matching node advances the state and appends its output; a complete match also
            // consumes the character, while an incomplete one keeps the same character for the
            // next node.
            if (match != null) {
                state = match.next
                formatted += match.text ?: ""
                extracted += match.extracted ?: ""
                if (match.isComplete) {
                    hasNextDirectional = textCursor.hasNextDirectional()
                    hasNext = textCursor.hasNext()
                    c = textCursor.next()
                    // Consumed characters skip the decrement below, so each adds exactly one; e.g.
                    // two consumed and one rejected character give affinity 1.
                    affinity++
                    continue
                }
                // Text inserted without consuming input moves the caret right only when
                // hasNextDirectional was true for the current character.
                if (hasNextDirectional && match.text != null) {
                    caret++
                }
            } else {
                // A rejected character is dropped and pulls the caret back by one when hasNext was
                // true.
                if (hasNext) {
                    caret--
                }
                hasNextDirectional = textCursor.hasNextDirectional()
                hasNext = textCursor.hasNext()
                c = textCursor.next()
            }
            affinity--
        }
        // With completeRest, node handlers keep supplying their fixed text until a node has no
        // handler, so trailing pattern text is appended after the input ends.
        while (completeRest && hasNextDirectional) {
            val handler = state.handler ?: break
            state = handler.next
            formatted += handler.text ?: ""
            extracted += handler.extracted ?: ""
            if (handler.text != null) {
                caret++
            }
        }
        // complete reflects whether the node reached at the end is accepting.
        return Result2(FormattedText(formatted, caret, text.caretMode), extracted, affinity, isAccepting(state))
    }

    class Result2(
        val formattedText: FormattedText,
        val extractedValue: String,
        val affinity: Int,
        val complete: Boolean,
    ) {
        fun trimExtracted(): Result2 {
            val trimmed = extractedValue.trim()
            return Result2(formattedText.withTrimmedText(), trimmed, affinity, complete)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Result2) return false

            if (this.formattedText != other.formattedText) return false
            if (this.extractedValue != other.extractedValue) return false
            if (this.affinity != other.affinity) return false
            if (this.complete != other.complete) return false

            return true
        }

        override fun hashCode(): Int {
            var result = formattedText.hashCode()
            result = 31 * result + extractedValue.hashCode()
            result = 31 * result + affinity.hashCode()
            result = 31 * result + complete.hashCode()
            return result
        }

        override fun toString(): String {
            return "Result(formattedText=" + formattedText + ", extractedValue=" + extractedValue + ", affinity=" + affinity + ", complete=" + complete + ")"
        }
    }

    internal open fun newCursor(text: FormattedText): TextCursor {
        return TextCursor(text)
    }

    /**
     * Resolves by node kind, climbing parent links until an EndNode, a PatternNode2 or a
     * LiteralCharState decides.
     */
    fun isAccepting(state: ParentNode): Boolean {
        if (state is EndNode) {
            return true
        }

        if (state is PatternNode2) {
            return state.isScoped()
        }

        if (state is LiteralCharState) {
            return false
        }

        return isAccepting(state.requireParent())
    }

    fun countAllSlots(): Int {
        var count = 0
        var node: ParentNode? = firstNode
        // Walks parent links from firstNode, stopping at null or an EndNode, and counts four node
        // kinds; the two methods below use narrower sets of kinds.
        while (node != null && node !is EndNode) {
            if (node is LiteralCharState || node is RepeatNode || node is PatternNode2 || node is DigitNode) {
                count++
            }
            node = node.parent
        }
        return count
    }

    fun countOptionalSlots(): Int {
        var count = 0
        var node: ParentNode? = firstNode
        while (node != null && node !is EndNode) {
            if (node is LiteralCharState || node is PatternNode2 || node is DigitNode) {
                count++
            }
            node = node.parent
        }
        return count
    }

    fun countCharSlots(): Int {
        var count = 0
        var node: ParentNode? = firstNode
        while (node != null && node !is EndNode) {
            if (node is LiteralCharState || node is PatternNode2) {
                count++
            }
            node = node.parent
        }
        return count
    }

    companion object {
        /**
         * Keyed by pattern alone, so a later call with a different slot list gets the mask built
         * from the first list.
         */
        val cache: MutableMap<String, PatternMask> = HashMap<String, PatternMask>()

        fun getOrCreate(pattern: String, charSlots: List<*>): PatternMask {
            var mask: PatternMask? = cache[pattern]
            if (mask == null) {
                mask = PatternMask(pattern, charSlots)
                cache[pattern] = mask
            }
            return mask
        }
    }
}
