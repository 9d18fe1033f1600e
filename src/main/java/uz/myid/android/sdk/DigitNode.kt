package uz.myid.android.sdk

/**
 * A mask character outside brackets, such as the space in "{####} {####}": it is shown in the
 * formatted text but kept out of the extracted value. Typing it uses it up; any other character
 * gets it inserted before it.
 */
class DigitNode(parent: ParentNode?, val character: Char) : ParentNode(parent) {
    override fun resolve(c: Char): MatchResult2 =
        if (character == c) MatchResult2(requireParent(), c, true, null)
        else MatchResult2(requireParent(), character, false, null)

    override fun getHandler(): MatchResult2 = MatchResult2(requireParent(), character, false, null)

    override fun toString(): String = "$character -> ${parent?.toString() ?: "null"}"
}
