/*
 * Reports the sizes of a lookahead scope's child nodes. It picks lookahead sizes while the tree is
 * in a lookahead pass and regular sizes otherwise.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.List;

public abstract class LookaheadChildrenUtils {
    /**
     * The result keeps child order and holds one size per child of the scope's node.
     */
    public static final List getMeasuringChildren(LookaheadScope lookaheadScope) {
        TreeNode root = ((LookaheadDelegate) lookaheadScope).getNode();
        boolean lookahead = isLookaheadPass(root);
        List children = root.getChildren();
        ArrayList result = new ArrayList(children.size());
        for (int i = 0; i < children.size(); i++) {
            TreeNode treeNode = (TreeNode) children.get(i);
            result.add(lookahead ? treeNode.getLookaheadSize() : treeNode.getSize());
        }
        return result;
    }

    /**
     * Lookahead states return true and regular measuring or laying-out states return false. An
     * idle node asks its parent recursively until a busy ancestor answers. An idle root goes to
     * ArgumentFailer.fail, and any other state goes to UnsupportedThrower.
     */
    public static final boolean isLookaheadPass(TreeNode $this$isLookaheadPass) {
        TreeNode.LayoutState layoutState = $this$isLookaheadPass.getLayoutState();
        switch (layoutState) {
            case LookaheadMeasuring:
            case LookaheadLayingOut:
                return true;
            case Measuring:
            case LayingOut:
                return false;
            case Idle:
                TreeNode parent = $this$isLookaheadPass.getParent();
                if (parent != null) {
                    return isLookaheadPass(parent);
                }
                unnamed.ArgumentFailer.fail("no parent for idle node");
                return false;
            default:
                unnamed.UnsupportedThrower.throwUnsupported();
                return false;
        }
    }
}
