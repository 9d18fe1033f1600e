/*
 * Picks one axis from packed two-int values: for Vertical the height or the low 32 bits, otherwise
 * the width or the high 32 bits.
 */
package uz.myid.android.sdk;

public abstract class AxisMeasures
{
    public static final int getAxisLength(DayItem dayItem, Orientation orientation)
    {
        if (orientation == Orientation.Vertical)
        {
            return PackedSize.height(dayItem.getSize());
        }
        return PackedSize.width(dayItem.getSize());
    }
    public static final int getAxisOffset(DayItem dayItem, Orientation orientation)
    {
        // For an offset of (5L << 32) | 7, Vertical yields 7 and any other orientation yields 5.
        return (int) (orientation == Orientation.Vertical ? dayItem.getOffset() & 4294967295L : dayItem.getOffset() >> 32);
    }
    public static final int getAxisSize(TextLayoutInfo textLayoutInfo)
    {
        return (int) (textLayoutInfo.getLayoutInput() == Orientation.Vertical ? textLayoutInfo.getConstraints() & 4294967295L : textLayoutInfo.getConstraints() >> 32);
    }
}
