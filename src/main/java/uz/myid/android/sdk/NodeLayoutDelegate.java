/*
 * Tracks the measure and layout state of one TreeNode. Calls fan out to a MeasurePassDelegate that
 * always exists and to a LookaheadPassDelegate that ensureLayoutDelegate creates on demand and
 * resetDependencyFlags drops. Per-node flags record whether this node is laying out or measuring
 * in the main or lookahead pass. The layingOutChildren and measuringChildren counters roll those
 * flags up the tree, so an ancestor can tell that some node in its subtree is busy. Remeasure and
 * parent-data changes are forwarded to the parent node through requestRemeasure or
 * requestLookaheadRemeasure.
 */
package uz.myid.android.sdk;

public final class NodeLayoutDelegate {

    public final TreeNode layoutNode;

    /**
     * Starts as Idle; setLayoutState is its only writer in this class.
     */
    public TreeNode.LayoutState layoutState;

    public boolean measurePending;

    public boolean lookaheadMeasurePending;

    /**
     * Count of busy sources in this subtree: 1 for this node while either laying-out flag is set,
     * plus 1 for each direct child whose own count is non-zero.
     */
    public int layingOutChildren;

    /**
     * Follows the same scheme as layingOutChildren, driven by the two measuring flags.
     */
    public int measuringChildren;

    public boolean layingOutFlag;

    public boolean lookaheadLayingOutFlag;

    public boolean measuringFlag;

    public boolean lookaheadMeasuringFlag;

    public boolean layoutPending;

    public boolean lookaheadLayoutPending;

    public boolean measuredByParent;

    /**
     * Null until ensureLayoutDelegate runs, and null again after resetDependencyFlags. Every
     * method here that calls into it checks for null first.
     */
    public LookaheadPassDelegate lookaheadDelegate;

    public final MeasurePassDelegate measurePassDelegate;

    public int childCountA;

    public int childCountB;

    public NodeLayoutDelegate(TreeNode layoutNode) {
        this.layoutNode = layoutNode;
        this.layoutState = TreeNode.LayoutState.Idle;
        this.measurePassDelegate = new MeasurePassDelegate(this);
    }

    public final int getChildMeasuredWidth() {
        return this.measurePassDelegate.getMeasuredWidth();
    }

    public final int getChildMeasuredHeight() {
        return this.measurePassDelegate.getMeasuredHeight();
    }

    /**
     * Marks both passes for remeasure. Without a lookahead delegate, only the main pass is
     * affected.
     */
    public final void markRemeasure() {
        this.measurePassDelegate.markRemeasure();
        LookaheadPassDelegate lookahead = this.lookaheadDelegate;
        if (lookahead != null) {
            lookahead.markRemeasure();
        }
    }

    /**
     * Unlike markRemeasure, this only raises the remeasure-requested flag on each delegate.
     */
    public final void markLookaheadRemeasure() {
        this.measurePassDelegate.setRemeasureRequested(true);
        LookaheadPassDelegate lookahead = this.lookaheadDelegate;
        if (lookahead != null) {
            lookahead.setRemeasureRequested(true);
        }
    }

    public final void markMeasuredPassed() {
        this.measurePassDelegate.onMeasurePassed();
    }

    /**
     * Marking layout pending also sets measuredByParent. Clearing them goes through
     * setLayoutPending and setMeasuredByParent separately.
     */
    public final void markLayoutPending() {
        this.layoutPending = true;
        this.measuredByParent = true;
    }

    public final void markLookaheadLayoutPending() {
        this.lookaheadLayoutPending = true;
    }

    public final void updateLayoutAndMeasure() {
        // A change in the main pass's parent data makes the parent remeasure, because the parent's
        // measurement may depend on that data.
        if (this.measurePassDelegate.updateParentData()) {
            TreeNode parent = this.layoutNode.getParent();
            if (parent != null) {
                TreeNode.requestRemeasure(parent, false, false, false, 7, null);
            }
        }
        LookaheadPassDelegate lookahead = this.lookaheadDelegate;
        if (lookahead != null && lookahead.updateParentData()) {
            // For a lookahead change, a node accepted by NodeUtils.isSkippable asks its parent for
            // a regular remeasure and returns. Any other node asks its parent for a lookahead
            // remeasure.
            if (NodeUtils.isSkippable(this.layoutNode)) {
                TreeNode parent = this.layoutNode.getParent();
                if (parent != null) {
                    TreeNode.requestRemeasure(parent, false, false, false, 7, null);
                    return;
                }
                return;
            }
            TreeNode parent = this.layoutNode.getParent();
            if (parent != null) {
                TreeNode.requestLookaheadRemeasure(parent, false, false, false, 7, null);
            }
        }
    }

    /**
     * Creates the lookahead delegate lazily. Repeated calls keep the existing delegate and its
     * state.
     */
    public final void ensureLayoutDelegate() {
        if (this.lookaheadDelegate == null) {
            this.lookaheadDelegate = new LookaheadPassDelegate(this);
        }
    }

    public final void markLookaheadMeasurePassed() {
        this.measurePassDelegate.onLookaheadMeasurePassed();
    }

    /**
     * The state read is this delegate's own node's, and flags are only raised here, never cleared.
     * In either laying-out state, the lookahead or main laying-out flag is set depending on
     * whether the measure pass is lookahead-placed. During lookahead layout, one measuring flag is
     * set as well.
     */
    public final void updateParentDependencies() {
        TreeNode.LayoutState parentState = this.layoutNode.getLayoutState();
        if (parentState == TreeNode.LayoutState.LayingOut || parentState == TreeNode.LayoutState.LookaheadLayingOut) {
            if (this.measurePassDelegate.isLookaheadPlaced()) {
                setLookaheadLayingOut(true);
            } else {
                setLayingOut(true);
            }
        }
        if (parentState == TreeNode.LayoutState.LookaheadLayingOut) {
            LookaheadPassDelegate lookahead = this.lookaheadDelegate;
            // The main measuring flag is chosen when there is no lookahead delegate or when it is
            // not placed in lookahead.
            if (lookahead == null || !lookahead.isPlacedInLookahead()) {
                setMeasuring(true);
            } else {
                setLookaheadMeasuring(true);
            }
        }
    }

    /**
     * Drops the lookahead delegate, so the next ensureLayoutDelegate starts a fresh one, and
     * clears both pending-layout flags. measuredByParent keeps its value.
     */
    public final void resetDependencyFlags() {
        this.lookaheadDelegate = null;
        this.layoutPending = false;
        this.lookaheadLayoutPending = false;
    }

    /**
     * Does nothing when no lookahead delegate exists, so constraints passed at that point are not
     * kept.
     */
    public final void measureLookahead(long constraints) {
        LookaheadPassDelegate lookahead = this.lookaheadDelegate;
        if (lookahead != null) {
            lookahead.measure(constraints);
        }
    }

    /**
     * Main-pass alignment lines are always reset. Lookahead ones are reset only when both the
     * delegate and its alignment lines exist.
     */
    public final void cancelAlignmentLines() {
        this.measurePassDelegate.getAlignmentLines().reset();
        LookaheadPassDelegate lookahead = this.lookaheadDelegate;
        if (lookahead != null) {
            AlignmentLines alignmentLines = lookahead.getAlignmentLines();
            if (alignmentLines != null) {
                alignmentLines.reset();
            }
        }
    }

    public final int getLayingOutChildren() {
        return this.layingOutChildren;
    }

    public final int getMeasuringChildren() {
        return this.measuringChildren;
    }

    public final boolean isLayingOut() {
        return this.layingOutFlag;
    }

    public final boolean isLookaheadLayingOut() {
        return this.lookaheadLayingOutFlag;
    }

    public final boolean isMeasurePending() {
        return this.measurePending;
    }

    public final boolean isLookaheadMeasurePending() {
        return this.lookaheadMeasurePending;
    }

    // Propagates to the parent only when the count switches between zero and non-zero
    public final void setLayingOutChildren(int value) {
        TreeNode parent;
        NodeLayoutDelegate parentDelegate;
        boolean isZero = true;
        boolean wasZero = this.layingOutChildren == 0;
        this.layingOutChildren = value;
        if (value != 0) {
            isZero = false;
        }
        // Example: a child going from 0 to 1 lifts its parent from 0 to 1, which recurses to the
        // grandparent. If the parent was already at 1 from another child, it becomes 2 and the
        // recursion stops.
        if (wasZero != isZero && (parent = this.layoutNode.getParent()) != null && (parentDelegate = parent.getLayoutDelegate()) != null) {
            int parentLayingOutChildren = parentDelegate.layingOutChildren;
            // The parent changes by exactly one per transition, so each child counts once no
            // matter how high its own count climbs.
            if (value == 0) {
                parentLayingOutChildren--;
            } else {
                parentLayingOutChildren++;
            }
            parentDelegate.setLayingOutChildren(parentLayingOutChildren);
        }
    }

    // Propagates to the parent only when the count switches between zero and non-zero
    public final void setMeasuringChildren(int value) {
        TreeNode parent;
        NodeLayoutDelegate parentDelegate;
        boolean isZero = true;
        boolean wasZero = this.measuringChildren == 0;
        this.measuringChildren = value;
        if (value != 0) {
            isZero = false;
        }
        // Mirrors setLayingOutChildren for the measuring counter.
        if (wasZero != isZero && (parent = this.layoutNode.getParent()) != null && (parentDelegate = parent.getLayoutDelegate()) != null) {
            int parentMeasuringChildren = parentDelegate.measuringChildren;
            if (value == 0) {
                parentMeasuringChildren--;
            } else {
                parentMeasuringChildren++;
            }
            parentDelegate.setMeasuringChildren(parentMeasuringChildren);
        }
    }

    /**
     * The two laying-out flags share one slot in the counter, which changes only when the first
     * flag is set or the last is cleared. Example: main on (+1), lookahead on (no change), main
     * off (no change), lookahead off (-1).
     */
    public final void setLayingOut(boolean value) {
        if (this.layingOutFlag != value) {
            this.layingOutFlag = value;
            if (value && !this.lookaheadLayingOutFlag) {
                setLayingOutChildren(this.layingOutChildren + 1);
            } else if (!value && !this.lookaheadLayingOutFlag) {
                setLayingOutChildren(this.layingOutChildren - 1);
            }
        }
    }

    public final void setLookaheadLayingOut(boolean value) {
        if (this.lookaheadLayingOutFlag != value) {
            this.lookaheadLayingOutFlag = value;
            if (value && !this.layingOutFlag) {
                setLayingOutChildren(this.layingOutChildren + 1);
            } else if (!value && !this.layingOutFlag) {
                setLayingOutChildren(this.layingOutChildren - 1);
            }
        }
    }

    public final void setMeasurePending(boolean value) {
        this.measurePending = value;
    }

    public final void setLookaheadMeasurePending(boolean value) {
        this.lookaheadMeasurePending = value;
    }

    public final void setLayoutState(TreeNode.LayoutState state) {
        this.layoutState = state;
    }

    /**
     * Applies the same shared-slot rule as setLayingOut, using the two measuring flags.
     */
    public final void setMeasuring(boolean value) {
        if (this.measuringFlag != value) {
            this.measuringFlag = value;
            if (value && !this.lookaheadMeasuringFlag) {
                setMeasuringChildren(this.measuringChildren + 1);
            } else if (!value && !this.lookaheadMeasuringFlag) {
                setMeasuringChildren(this.measuringChildren - 1);
            }
        }
    }

    public final void setLookaheadMeasuring(boolean value) {
        if (this.lookaheadMeasuringFlag != value) {
            this.lookaheadMeasuringFlag = value;
            if (value && !this.measuringFlag) {
                setMeasuringChildren(this.measuringChildren + 1);
            } else if (!value && !this.measuringFlag) {
                setMeasuringChildren(this.measuringChildren - 1);
            }
        }
    }

    /**
     * Returns null when no lookahead delegate exists. By contrast, getLastConstraints reads from
     * the main pass.
     */
    public final Constraints getLookaheadConstraints() {
        LookaheadPassDelegate lookahead = this.lookaheadDelegate;
        if (lookahead != null) {
            return lookahead.getLastConstraints();
        }
        return null;
    }

    public final TreeNode getLayoutNode() {
        return this.layoutNode;
    }

    public final boolean isMeasuring() {
        return this.measurePassDelegate.isMeasuring();
    }

    public final TreeNode.LayoutState getLayoutState() {
        return this.layoutState;
    }

    public final ScrollableView getLookaheadDelegate() {
        return this.lookaheadDelegate;
    }

    public final boolean isMeasuringFlag() {
        return this.measuringFlag;
    }

    public final boolean isLookaheadMeasuringFlag() {
        return this.lookaheadMeasuringFlag;
    }

    public final boolean isLayoutPending() {
        return this.layoutPending;
    }

    public final boolean isMeasuredByParent() {
        return this.measuredByParent;
    }

    public final boolean isLookaheadLayoutPending() {
        return this.lookaheadLayoutPending;
    }

    public final LookaheadPassDelegate getLookaheadDelegateOrNull() {
        return this.lookaheadDelegate;
    }

    public final MeasurePassDelegate getMeasurePass() {
        return this.measurePassDelegate;
    }

    public final Constraints getLastConstraints() {
        return this.measurePassDelegate.getLastConstraints();
    }

    public final ScrollableView getMeasurePassDelegate() {
        return this.measurePassDelegate;
    }

    public final ModifierNode getCoordinator() {
        return this.layoutNode.getNodes().getOuterCoordinator();
    }

    public final boolean isPlaced() {
        return this.measurePassDelegate.isPlaced();
    }

    public final void setLayoutPending(boolean value) {
        this.layoutPending = value;
    }

    public final void setMeasuredByParent(boolean value) {
        this.measuredByParent = value;
    }

    public final void setLookaheadLayoutPending(boolean value) {
        this.lookaheadLayoutPending = value;
    }

    public final void setChildCountA(int value) {
        this.childCountA = value;
    }

    public final void setChildCountB(int value) {
        this.childCountB = value;
    }

    public final int getChildCountA() {
        return this.childCountA;
    }

    public final int getChildCountB() {
        return this.childCountB;
    }
}
