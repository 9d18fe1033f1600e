/*
 * Collects tree nodes of positive depth and, when processed, detaches them and their subtrees,
 * starting from the lowest priority. processQueue sorts the queue by descending priority, then
 * copies it into a scratch array and clears the queue. It then walks that array from the end,
 * detaching each node that is still attached. Detaching recurses into children and clears each
 * node's queued flag, stopping at any child of depth 0 or less. The scratch array is kept between
 * runs and reallocated only when too small.
 */
package uz.myid.android.sdk

import java.util.Comparator
import kotlin.math.max

internal class NodeQueue {

    private val nodes = NodeChainStack<TreeNode>(arrayOfNulls(16), 0)
    private var sortedNodes: Array<TreeNode?>? = null

    fun processQueue() {
        nodes.sortWith(DepthComparator)

        val availableSize = nodes.getSize()
        var sorted = sortedNodes
        if (sorted == null || sorted.size < availableSize) {
            sorted = arrayOfNulls(max(16, nodes.getSize()))
        }
        // Taken out of the field while in use, so a nested processQueue started from onDetached
        // allocates its own array instead of overwriting this one.
        sortedNodes = null

        for (i in 0 until availableSize) {
            sorted[i] = nodes.content[i]
        }
        // Cleared before any detaching, so nodes enqueued by onDetached callbacks wait for the
        // next processQueue call.
        nodes.clear()

        // Walks from the end of the descending sort, so lower-priority nodes are detached first.
        for (i in availableSize - 1 downTo 0) {
            val node = sorted[i] as TreeNode
            if (node.isAttached()) {
                detachChildren(node)
            }
            // Slots are nulled so the cached array does not keep detached nodes reachable.
            sorted[i] = null
        }

        sortedNodes = sorted
    }

    private fun detachChildren(node: TreeNode) {
        // A node of depth 0 or less is skipped together with its whole subtree.
        if (node.getDepth() > 0) {
            node.onDetached()
            node.setQueued(false)

            val children = node.getChildren()
            val content = children.content
            for (i in 0 until children.getSize()) {
                detachChildren(content[i] as TreeNode)
            }
        }
    }

    fun isNotEmpty(): Boolean =
        nodes.getSize() != 0

    /**
     * Enqueue a node if its depth is positive.
     */
    fun enqueue(node: TreeNode) {
        if (node.getDepth() > 0) {
            nodes.add(node)
            node.setQueued(true)
        }
    }

    /**
     * Clear the queue and enqueue the given single node.
     */
    fun replaceWith(node: TreeNode) {
        // With a non-positive depth, nothing changes and the existing queue is kept.
        if (node.getDepth() > 0) {
            nodes.clear()
            nodes.add(node)
            node.setQueued(true)
        }
    }

    fun remove(node: TreeNode) {
        nodes.remove(node)
    }

    companion object {
        /** Orders by descending priority, then by hash code. */
        object DepthComparator : Comparator<TreeNode> {
            override fun compare(a: TreeNode, b: TreeNode): Int {
                // Arguments are swapped for descending order: priorities a=3 and b=5 give
                // 5.compareTo(3) = 1, so b sorts first.
                val priorityDiff = b.getPriority().compareTo(a.getPriority())

                return if (priorityDiff != 0) {
                    priorityDiff
                } else {
                    // Ties fall back to hash codes; two distinct nodes with equal priority and
                    // equal hash compare as 0.
                    a.hashCode().compareTo(b.hashCode())
                }
            }
        }
    }
}
