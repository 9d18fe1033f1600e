/*
 * Describes a lazy list modifier element as a value. getState creates a LazyListNode from the five
 * captured settings, and setState hands them to an existing node's update. equals and hashCode use
 * the same five fields, so equal inputs yield equal elements.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.update

private class LazyListElement(
    private val itemProviderLambda: () -> ItemProvider,
    private val state: LazyListState,
    private val orientation: Orientation,
    private val userScrollEnabled: Boolean,
    private val reverseScrolling: Boolean
) : StateHolder3<LazyListNode>() {
    override fun getState(): LazyListNode {
        return LazyListNode(
            itemProviderLambda = itemProviderLambda,
            state = state,
            orientation = orientation,
            userScrollEnabled = userScrollEnabled,
            reverseScrolling = reverseScrolling
        )
    }

    /**
     * The node passed in must be a LazyListNode; another type fails the cast.
     */
    override fun setState(c: Modifier3.Node) = applyState(c as LazyListNode)

    override fun hashCode(): Int {
        var result = itemProviderLambda.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + userScrollEnabled.hashCode()
        result = 31 * result + reverseScrolling.hashCode()
        return result
    }

    fun applyState(node: LazyListNode) {
        node.update(
            itemProviderLambda = itemProviderLambda,
            state = state,
            orientation = orientation,
            userScrollEnabled = userScrollEnabled,
            reverseScrolling = reverseScrolling
        )
    }

    override
    fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyListElement) return false
        // The provider lambda is matched by reference, so a newly created lambda counts as a
        // change even with the same body; hashing it stays consistent because one instance always
        // gives the same hash.
        if (itemProviderLambda !== other.itemProviderLambda) return false
        if (state != other.state) return false
        if (orientation != other.orientation) return false
        if (userScrollEnabled != other.userScrollEnabled) return false
        if (reverseScrolling != other.reverseScrolling) return false
        return true
    }


}
