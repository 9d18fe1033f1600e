/*
 * Models a selection held inside a single layout: all four info accessors return the same
 * LayoutInfo, and size is 1. The crossed state compares position with anchor.
 */
package uz.myid.android.sdk

class SingleSelectionLayout(
    override val isStartHandle: Boolean,
    override val position: Int,
    override val anchor: Int,
    override val layoutInfo: SelectionState?,
    private val info: LayoutInfo
) : SelectionLayout {

    override val startInfo: LayoutInfo
        get() = info
    override val endInfo: LayoutInfo
        get() = info
    override val beginInfo: LayoutInfo
        get() = info
    override val finishInfo: LayoutInfo
        get() = info
    override val size: Int
        get() = 1
    override val crossed: Crossed
        get() = when {
            // For example, position 3 with anchor 5 gives NOT_CROSSED; when position equals
            // anchor, the result comes from info.crossStatus().
            position < anchor -> Crossed.NOT_CROSSED
            position > anchor -> Crossed.CROSSED
            else -> info.crossStatus()
        }

    override fun onSelectionChange(selector: Function1<*, *>?) {
    }

    override fun isSameLayout(layout: SelectionLayout?): Boolean {
        // Returns true straight away on null state, on a null or non-single layout, or when
        // position, anchor or the handle flag differs.
        if (layoutInfo == null ||
            layout == null ||
            layout !is SingleSelectionLayout ||
            position != layout.position ||
            anchor != layout.anchor ||
            isStartHandle != layout.isStartHandle
        ) return true
        // Only when all of those match does the result depend on comparing the two LayoutInfo
        // values.
        return info.differsFrom(layout.info)
    }

    override fun toString(): String {
        return "SingleSelectionLayout(isStartHandle=$isStartHandle, crossed=$crossed, info=\n\t$info)"
    }

    companion object
}
