/*
 * Layout modifier node that measures its single child with loosened constraints along one axis,
 * clamps its own size to the incoming constraints, and places the child with the alignment
 * function. The setters change orientation, expand and alignment, which the next measure reads.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class SizeAlignNode extends Modifier3.Node implements LayoutModifier {
	public Orientation orientation;
	public boolean expand;
	public Function2 alignment;

	public SizeAlignNode(Orientation orientation, boolean expand, Function2 alignment) {
		this.orientation = orientation;
		this.expand = expand;
		this.alignment = alignment;
	}

	public static Unit placeAligned(SizeAlignNode sizeAlignNode, int width, Placeable placeable, int height,
			LayoutProvider layoutProvider, Placeable.PlaceableScope layout) {
		// Free space packed as (x << 32 | y) for the alignment function.
		Placeable.PlaceableScope.place(layout, placeable,
				((AlignedOffset) sizeAlignNode.alignment.invoke(PackedIntSize.create(PackedIntSize.pack(
						(long) (width - placeable.getMeasuredWidth()) << 32
								| height - placeable.getMeasuredHeight() & 0xffffffffL)),
						layoutProvider.getLayoutDirection())).getPackedValue(), 0.0f, 2, null);
		return Unit.INSTANCE;
	}

	public final void setAlignment(Function2 alignment) {
		this.alignment = alignment;
	}

	public final void setOrientation(Orientation orientation) {
		this.orientation = orientation;
	}

	public final void setExpand(boolean expand) {
		this.expand = expand;
	}

	@Override
	public GridLayoutInfo measure(LayoutProvider measureScope, ItemSource measurable, long j) {
		Orientation currentOrientation = this.orientation;
		Orientation vertical = Orientation.Vertical;
		// A minimum is kept only on the cross axis: min width for Vertical, min height for
		// Horizontal, otherwise 0.
		int minWidth = currentOrientation != vertical ? 0 : Constraints.minWidth(j);
		Orientation currentOrientation2 = this.orientation;
		Orientation horizontal = Orientation.Horizontal;
		int minHeight = currentOrientation2 == horizontal ? Constraints.minHeight(j) : 0;
		// With expand, the main axis is unbounded. For example, Horizontal with expand gives max
		// width Integer.MAX_VALUE while max height stays the incoming one.
		Placeable placeable = measurable.findById(DpFactory.constraints(minWidth,
				this.orientation != vertical && this.expand ? Integer.MAX_VALUE : Constraints.maxWidth(j), minHeight,
				this.orientation == horizontal || !this.expand ? Constraints.maxHeight(j) : Integer.MAX_VALUE));
		// The node's own size is clamped to the incoming bounds even when the child measured
		// larger.
		final int width = RangesKt.coerceIn(placeable.getMeasuredWidth(), Constraints.minWidth(j), Constraints.maxWidth(j));
		final int height = RangesKt.coerceIn(placeable.getMeasuredHeight(), Constraints.minHeight(j), Constraints.maxHeight(j));
		// Placement runs later through this lambda. Free space is the node size minus the child
		// size; for example, width 100 with a child of 60 gives 40, and it goes negative when the
		// child overflows.
		return LayoutProvider.layoutWithDefaults(measureScope, width, height, null,
				layout -> placeAligned(this, width, placeable, height, measureScope, layout), 4, null);
	}
}
