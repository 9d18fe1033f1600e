package uz.myid.android.sdk

/** Element that creates a [wuo] node holding a string tag and keeps its tag up to date. */
private class TagNodeProvider(val tag: String) : m7f<wuo>() {
    /**
     * Creates the node with the current tag; b later pushes the tag into a node that already
     * exists.
     */
    override fun a(): wuo = wuo(tag)

    override fun b(node: wuo) {
        node.J2(tag)
    }

    /**
     * Equality and hash use only the tag, so two providers with the same tag compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagNodeProvider) return false
        return tag == other.tag
    }

    override fun hashCode(): Int {
        return tag.hashCode()
    }
}
