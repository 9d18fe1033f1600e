package uz.myid.android.sdk

/**
 * FocusRequesters can be used to request focus changes for composables. Use [Modifier.focusRequester]
 * to associate a [FocusRequester] with a component.
 */
class FocusRequester {
    /**
     * Request the focus system grant focus to the component associated with this [FocusRequester].
     * [Modifier.focusRequester] can be used for associating a [FocusRequester] with a component.
     */
    fun dispatchFocusRequest(
        direction: Int = FocusDirections.defaultDirection
    ): Boolean {
        // Cancel and Default are marker instances compared by identity; requesting focus through
        // them throws IllegalStateException.
        if (this === Cancel) {
            error(
                """
    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default
    before invoking any functions on the focusRequester.
"""
            )
        }
        if (this === Default) {
            error(
                """
    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default
    before invoking any functions on the focusRequester.
"""
            )
        }
        // No registered node means nothing can take focus, so this prints a warning and returns
        // false instead of throwing.
        if (requestedNodes.size == 0) {
            println(
                "FocusRelatedWarning: \n" +
                        "   FocusRequester is not initialized. Here are some possible fixes:\n" +
                        "\n" +
                        "   1. Remember the FocusRequester: val focusRequester = remember { " +
                        "FocusRequester() }\n" +
                        "   2. Did you forget to add a Modifier.focusRequester() ?\n" +
                        "   3. Are you attempting to request focus during composition? Focus requests " +
                        "should be made in\n   response to some event. Eg Modifier.clickable { focusRequester." +
                        "requestFocus() }\n"
            )
            return false
        }
        var result = false
        // Every requested node is tried; the result tells whether any of them took focus.
        requestedNodes.forEach {
            if (it.performRequestFocus(direction = direction)) {
                result = true
            }
        }
        return result
    }

    private fun ProcessingScope.performRequestFocus(
        direction: Int
    ): Boolean {
        // Tries FocusTarget children in order and stops at the first one that accepts focus.
        visitChildren(Nodes.FocusTarget) {
            if (it.requestFocus(direction)) {
                return true
            }
        }
        return false
    }

    /**
     * Starts empty with room for 16 nodes; dispatchFocusRequest depends on its size being 0 until
     * a node is added.
     */
    internal val requestedNodes = NodeChainStack(arrayOfNulls<ProcessingScope>(16), 0)

    companion object {
        val Cancel = FocusRequester()

        val Default = FocusRequester()

        // Not checked in dispatchFocusRequest, so unlike Cancel and Default it can request focus.
        val Redirect = FocusRequester()
    }
}
