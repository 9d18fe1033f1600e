package uz.myid.android.sdk

/**
 * An optional input slot: a character of its class is taken into both texts, any other character
 * passes on to the next node without anything being inserted.
 */
class RepeatNode(parent: ParentNode?, val node: PatternNode2.CharClass) : ParentNode(parent) {
    private fun isAccepted(c: Char): Boolean = when (node) {
        is PatternNode2.CharClass.DigitClass -> c.isDigit()
        is PatternNode2.CharClass.LetterClass -> c.isLetter()
        else -> c.isLetterOrDigit()
    }

    override fun resolve(c: Char): MatchResult2 =
        if (isAccepted(c)) MatchResult2(requireParent(), c, true, c)
        else MatchResult2(requireParent(), null, false, null)

    override fun toString(): String {
        val symbol = when (node) {
            is PatternNode2.CharClass.DigitClass -> '9'
            is PatternNode2.CharClass.LetterClass -> 'a'
            else -> '-'
        }
        return "{$symbol} -> ${parent?.toString() ?: "null"}"
    }
}
