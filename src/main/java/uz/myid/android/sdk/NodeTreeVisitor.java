/*
 * Searches below a focus node for a child focus node that currently holds focus. When one is
 * found, its layout hash is recorded on the parent and, if present, in the saveable value
 * registry. The walk is depth-first over the modifier node tree using an explicit stack.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public abstract class NodeTreeVisitor {
    /**
     * Returns true only after recording a focused child. Returns false when the node itself lacks
     * focus or no focused child turns up.
     */
    public static final boolean visitFocusedChildren(FocusNode focusNode) {
        if (!focusNode.getFocusState().hasFocus()) {
            return false;
        }
        int mask = NodeKindMasks.mask(1024);
        if (!focusNode.getNode().isAttached()) {
            // Precondition: the node must be attached; otherwise an illegal-state error is raised
            // before any traversal.
            Diagnostics.throwIllegalState("visitChildren called on an unattached node");
        }
        NodeChainStack stack = new NodeChainStack(new UiModifier.Node[16], 0);
        UiModifier.Node current = focusNode.getNode().getChild();
        // With no direct child node, the node's children are pushed as a group; otherwise the walk
        // starts from that single child.
        if (current == null) {
            NodeChainUtils.addChildren(stack, focusNode.getNode(), false);
        } else {
            stack.add(current);
        }
        outer:
        while (stack.size() != 0) {
            current = (UiModifier.Node) stack.removeAt(stack.size() - 1);
            // When this node's aggregate child kinds lack the mask bit, its children are pushed
            // and its own chain is not scanned.
            if ((current.getAggregateChildKindSet() & mask) == 0) {
                NodeChainUtils.addChildren(stack, current, false);
                continue;
            }
            while (current != null) {
                // The first node in the chain that carries the mask ends the chain walk. Once it
                // and its delegates are checked, control moves to the next stacked node, so nodes
                // below a match are not searched.
                if ((current.getKindSet() & mask) != 0) {
                    NodeChainStack branches = null;
                    while (current != null) {
                        if (current instanceof FocusNode) {
                            FocusNode child = (FocusNode) current;
                            if (child.getFocusState().hasFocus()) {
                                final int childHash = NodeChainUtils.requireLayoutNode(child).getCompositeKeyHash();
                                // Besides being stored on the parent, the hash is registered under
                                // a key made from the literal prefix and the parent's own hash,
                                // and ValueSupplier supplies it on request.
                                focusNode.setPreviouslyFocusedChildHash(childHash);
                                ValueCache valueCache = (ValueCache) CompositionLocalReader.currentValueOf(focusNode, SaveableStateLocals.getLocalRegistry());
                                if (valueCache != null) {
                                    final class ValueSupplier extends Lambda implements Function0 {
                                        public ValueSupplier() {
                                            super(0);
                                        }

                                        @Override
                                        public final Object invoke() {
                                            return childHash;
                                        }
                                    }
                                    valueCache.register("pfc" + NodeChainUtils.requireLayoutNode(focusNode).getCompositeKeyHash(), new ValueSupplier());
                                }
                                return true;
                            }
                        } else if ((current.getKindSet() & mask) != 0 && current instanceof ModifierNodeBase) {
                            // Delegates are scanned in chain order. The first match replaces
                            // current; from the second match on, that first match and every later
                            // one go to the branches stack.
                            UiModifier.Node delegate = ((ModifierNodeBase) current).getDelegate();
                            int count = 0;
                            for (; delegate != null; delegate = delegate.getChild()) {
                                if ((delegate.getKindSet() & mask) != 0) {
                                    if (++count == 1) {
                                        current = delegate;
                                    } else {
                                        if (branches == null) {
                                            branches = new NodeChainStack(new UiModifier.Node[16], 0);
                                        }
                                        if (current != null) {
                                            branches.add(current);
                                            current = null;
                                        }
                                        branches.add(delegate);
                                    }
                                }
                            }
                            // A single matching delegate is visited directly instead of being pushed.
                            if (count == 1) {
                                continue;
                            }
                        }
                        // Takes the next pending delegate, if any; the inner loop ends once
                        // current is null.
                        current = NodeChainUtils.pop(branches);
                    }
                    continue outer;
                }
                current = current.getChild();
            }
        }
        return false;
    }
}
