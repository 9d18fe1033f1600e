/*
 * Holds the settings of an enter/exit animation for a transition and moves them onto an
 * EnterExitNode. getState creates a new node from them, and setState overwrites an existing node's
 * fields. Equality and hashing cover all eight settings, so elements with the same settings
 * compare equal. isEnabled is compared by identity, so a new lambda instance makes two elements
 * unequal.
 */
package uz.myid.android.sdk

internal class EnterExitElement(
    val transition: Transition2,
    var sizeAnimation: Transition2.Animation?,
    var offsetAnimation: Transition2.Animation?,
    var slideAnimation: Transition2.Animation?,
    var enter: AnimationSource,
    var exit: AnimationSpec4,
    var isEnabled: () -> Boolean,
    var graphicsLayerBlock: GraphicsLayerBlock,
) : StateHolder3<Modifier3.Node>() {
    override fun setState(node: Modifier3.Node) {
        // The cast assumes an EnterExitNode; any other node type throws ClassCastException.
        updateNode(node as EnterExitNode)
    }

    override fun getState(): EnterExitNode =
        EnterExitNode(
            transition,
            sizeAnimation,
            offsetAnimation,
            slideAnimation,
            enter,
            exit,
            isEnabled,
            graphicsLayerBlock
        )

    /**
     * Compares the same eight fields that hashCode combines. The optional animations match when
     * both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (other is EnterExitElement) {
            val element = other
            return (element.transition == transition &&
                element.sizeAnimation == sizeAnimation &&
                element.offsetAnimation == offsetAnimation &&
                element.slideAnimation == slideAnimation &&
                element.enter == enter &&
                element.exit == exit &&
                element.isEnabled === isEnabled &&
                element.graphicsLayerBlock == graphicsLayerBlock
            )
        }
        return false
    }

    /**
     * Copies every setting onto the node, so afterwards the node reflects this element exactly.
     */
    fun updateNode(node: EnterExitNode) {
        node.transition = transition
        node.sizeAnimation = sizeAnimation
        node.offsetAnimation = offsetAnimation
        node.slideAnimation = slideAnimation
        node.enter = enter
        node.exit = exit
        node.isEnabled = isEnabled
        node.graphicsLayerBlock = graphicsLayerBlock
    }

    override fun hashCode(): Int {
        // Combines the fields with the usual multiplier of 31, and each null animation contributes
        // 0.
        var result = transition.hashCode()
        result = 31 * result + (if (sizeAnimation != null) sizeAnimation.hashCode() else 0)
        result = 31 * result + (if (offsetAnimation != null) offsetAnimation.hashCode() else 0)
        result = 31 * result + (if (slideAnimation != null) slideAnimation.hashCode() else 0)
        result = 31 * result + enter.hashCode()
        result = 31 * result + exit.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + graphicsLayerBlock.hashCode()
        return result
    }
}
