/*
 * Matches a single character against a character class as one node in a chain of ParentNode links.
 * resolve returns null when the class rejects the character; otherwise it returns a MatchResult2
 * that points at the node from requireParent(). A scoped node answers requireParent() with itself.
 */
package uz.myid.android.sdk

class PatternNode2(parent: ParentNode?, val node: CharClass) : ParentNode(parent) {

    /**
     * Builds a root node with no parent and wraps the given class in ScopedClass.
     */
    constructor(inner: CharClass) : this(null, CharClass.ScopedClass(inner))

    sealed class CharClass {

        class ScopedClass(val inner: CharClass) : CharClass()
        class DigitClass : CharClass()
        class LetterClass : CharClass()
        class AlnumClass : CharClass()

        abstract class LiteralClass : CharClass() {
            abstract val value: Char
        }
    }

    /**
     * A ScopedClass checks its inner class one level deep; a scoped inner class or a literal inner
     * class rejects every character.
     */
    private fun isAccepted(c: Char): Boolean =
        when(val x = node) {
            is CharClass.DigitClass -> c.isDigit()
            is CharClass.LetterClass -> c.isLetter()
            is CharClass.AlnumClass -> c.isLetterOrDigit()
            is CharClass.ScopedClass -> when (val inner = x.inner) {
                is CharClass.DigitClass -> c.isDigit()
                is CharClass.LetterClass -> c.isLetter()
                is CharClass.AlnumClass -> c.isLetterOrDigit()
                is CharClass.LiteralClass -> false
                is CharClass.ScopedClass -> false
            }
            is CharClass.LiteralClass -> throw NoWhenBranchMatchedException()
        }

    /**
     * For example, a DigitClass node given '7' accepts it, while given 'a' it returns null.
     */
    override fun resolve(c: Char): MatchResult2? {
        if (!isAccepted(c)) return null
        return MatchResult2(requireParent(), c, accepted = true, c)
    }

    /**
     * A scoped node acts as its own anchor; any other node defers to the parent chain.
     */
    override fun requireParent(): ParentNode =
        if (node is CharClass.ScopedClass) this else super.requireParent()

    fun isScoped() = (node is CharClass.ScopedClass)

    /**
     * Prints this node's symbol, then the parent's text, or "null" at the root; a digit node under
     * a scoped PatternNode2 root prints "{#} -> {$} -> null".
     */
    override fun toString(): String {
        return when(val x = node) {
            is CharClass.ScopedClass -> "{$} -> ${parent?.toString() ?: "null"}"
            is CharClass.DigitClass -> "{#} -> ${parent?.toString() ?: "null"}"
            is CharClass.LetterClass -> "{A} -> ${parent?.toString() ?: "null"}"
            is CharClass.AlnumClass -> "{_} -> ${parent?.toString() ?: "null"}"
            is CharClass.LiteralClass -> "{${x.value}} -> ${parent?.toString() ?: "null"}"
        }
    }
}
