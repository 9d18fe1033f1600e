/*
 * Builds a DelegatingNodeState for a tree node by finding the first InteractiveItem in its
 * modifier node chain, including nodes reached through delegation. It reuses the tree node's cache
 * when there is one. It also derives two integer keys from the state's size and reads a NodeRole
 * scope from the state's local node; the access$ methods only forward to those three.
 */
package uz.myid.android.sdk;

public abstract class ModifierNodeUtils {
    public static final DelegatingNodeState createNodeChain(TreeNode treeNode, boolean z) {
        NodeChain nodeChain = treeNode.getNodeChain();
        // Only nodes whose kind set shares a bit with this mask are inspected; the aggregate check
        // below skips the whole search when no child carries it.
        int mask = NodeKindMasks.of(8);
        int matching = NodeChain.aggregateChildKindSet(nodeChain) & mask;
        UiModifier.Node interactiveNode = null;
        if (matching != 0) {
            // Find the first interactive node in the chain, also looking into delegated nodes.
            search:
            for (UiModifier.Node head = nodeChain.getHead(); head != null; head = head.getChild()) {
                if ((head.getKindSet() & mask) != 0) {
                    UiModifier.Node next = head;
                    NodeChainStack mutableVector = null;
                    while (next != null) {
                        if (next instanceof InteractiveItem) {
                            interactiveNode = next;
                            break search;
                        }
                        if ((next.getKindSet() & mask) != 0 && (next instanceof ModifierNodeBase)) {
                            // Counts the delegates carrying the mask. The first becomes next
                            // directly. From the second on, both the pending node and each further
                            // delegate are pushed onto a stack, created lazily with room for 16,
                            // which gives a depth-first walk.
                            int i = 0;
                            for (UiModifier.Node delegateHead = ((ModifierNodeBase) next).getDelegateHead(); delegateHead != null; delegateHead = delegateHead.getChild()) {
                                if ((delegateHead.getKindSet() & mask) != 0) {
                                    i++;
                                    if (i == 1) {
                                        next = delegateHead;
                                    } else {
                                        if (mutableVector == null) {
                                            mutableVector = new NodeChainStack(new UiModifier.Node[16], 0);
                                        }
                                        if (next != null) {
                                            mutableVector.push(next);
                                            next = null;
                                        }
                                        mutableVector.push(delegateHead);
                                    }
                                }
                            }
                            // With exactly one matching delegate the walk steps into it without
                            // touching the stack; in every other case the next node is popped from
                            // the stack.
                            if (i == 1) {
                                continue;
                            }
                        }
                        next = NodeChainUtils.pop(mutableVector);
                    }
                }
                // Stops scanning the chain once no later node carries the mask bits.
                if ((head.getAggregateChildKindSet() & mask) == 0) {
                    break;
                }
            }
        }
        // The chain is expected to hold an InteractiveItem by this point; the state wraps that
        // item's node, not the item itself.
        UiModifier.Node node = ((InteractiveItem) interactiveNode).getNode();
        NodeCache cache = treeNode.getCache();
        if (cache == null) {
            cache = new NodeCache();
        }
        return new DelegatingNodeState(node, z, treeNode, cache);
    }

    public static final int access$getPrimaryKey(DelegatingNodeState delegatingNodeState) {
        return getPrimaryKey(delegatingNodeState);
    }

    public static final NodeRole access$getScope(DelegatingNodeState delegatingNodeState) {
        return getScope(delegatingNodeState);
    }

    public static final int access$getSecondaryKey(DelegatingNodeState delegatingNodeState) {
        return getSecondaryKey(delegatingNodeState);
    }

    public static final int getPrimaryKey(DelegatingNodeState delegatingNodeState) {
        // Offsets size into a range above two billion, so size 5 gives 2000000005; the int wraps
        // negative once size exceeds 147483647.
        return delegatingNodeState.getSize() + 2000000000;
    }

    public static final NodeRole getScope(DelegatingNodeState delegatingNodeState) {
        return (NodeRole) LocalValueLookup.get(delegatingNodeState.getLocalNode(), ModifierLocalKeys.ScopeKey.getKey());
    }

    public static final int getSecondaryKey(DelegatingNodeState delegatingNodeState) {
        // Same scheme one billion lower, so size 5 gives 1000000005 and the two keys always differ
        // by one billion.
        return delegatingNodeState.getSize() + 1000000000;
    }
}
