package uz.myid.android.sdk

/**
 * The end of a mask: it takes no more characters and stays where it is.
 */
class EndNode : ParentNode(null) {
    override fun resolve(c: Char): MatchResult2? = null

    override fun requireParent(): ParentNode = this

    override fun toString(): String = "EOL"
}
