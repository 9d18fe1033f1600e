/*
 * Lays out the child it measures with a height computed by a measurer from constraints resolved
 * against the provided insets. The resolved value is rebuilt whenever the insets or the model
 * change, and each rebuild asks SessionHelper to refresh this node, so that measure runs again
 * with the new value.
 */
package uz.myid.android.sdk

internal class ConstrainedLayoutNode(
    private var model: Constraints2,
    private var measurer: Measurer
) :
    ConsumedInsetsNode(),
    LayoutModifier {
    private var resolved: Constraints2 = ConstraintSetFactory.empty()

    override fun computeConsumedInsets(constraints: Constraints2): Constraints2 {
        return constraints
    }

    override fun updateConsumedInsets() {
        resolved = ConstraintSetFactory.resolve(model, providedInsets)
        super.updateConsumedInsets()
        SessionHelper.refreshComponent(this)
    }

    fun updateModel(model: Constraints2, measurer: Measurer) {
        // Skips the re-resolve and the refresh when the model is equal and the measurer is the
        // same instance.
        if (this.model == model && measurer === this.measurer) return
        this.model = model
        this.measurer = measurer
        resolved = ConstraintSetFactory.resolve(model, providedInsets)
        SessionHelper.refreshComponent(this)
    }

    override fun measure(
        layoutProvider: LayoutProvider,
        itemSource: ItemSource,
        constraints: Long
    ): GridLayoutInfo {
        val size = measurer.calculateSize(resolved, layoutProvider)
        // A zero size lays out an empty 0 by 0 node without measuring the child at all.
        if (size == 0) {
            return layoutProvider.layout(0, 0) {}
        }
        // The child's minimum and maximum heights are both set to size, so its height is fixed and
        // only its measured width is used.
        val measurable = itemSource.findById(Constraints.withMaxSize(constraints, minHeight = size, maxHeight = size))
        return layoutProvider.layout(measurable.getMeasuredWidth(), size) {
            measurable.place(0, 0)
        }
    }
}
