/*
 * Finds where an alignment line sits for a layout node wrapper, first in its own measure result
 * and otherwise through its child, offset by the child's position.
 */
package uz.myid.android.sdk;

/**
 * Returns the position of a child's alignment line, or Integer.MIN_VALUE if the line
 * is not provided.
 */
public abstract class AlignmentLines
{
    public static final int getAlignmentLine(LayoutNodeWrapper layoutNodeWrapper, AlignmentLine alignmentLine)
    {
        return calculateAlignmentLine(layoutNodeWrapper, alignmentLine);
    }

    public static final int calculateAlignmentLine(LayoutNodeWrapper layoutNodeWrapper, AlignmentLine line)
    {
        final LayoutNodeWrapper parent = layoutNodeWrapper.getChild();
        final boolean b = parent != null;
        if (!b)
        {
            Diagnostics.fail("Child of " + layoutNodeWrapper + " cannot be null when calculating alignment line");
        }
        // A key that is present but maps to null yields Integer.MIN_VALUE, the same value returned
        // for a line the child cannot give.
        if (layoutNodeWrapper.getMeasureResult().getAlignmentLines().containsKey(line))
        {
            Integer linePos = (Integer) layoutNodeWrapper.getMeasureResult().getAlignmentLines().get(line);
            return (linePos != null) ? linePos.intValue() : Integer.MIN_VALUE;
        }
        else
        {
            int linePos = parent.getAlignmentLinePosition(line);
            if (linePos != Integer.MIN_VALUE)
            {
                // The two placing flags are set only around replace and cleared right after, so
                // later placement runs without them.
                parent.setShallowPlacing(true);
                layoutNodeWrapper.setPlacingForAlignment(true);
                layoutNodeWrapper.replace();
                parent.setShallowPlacing(false);
                layoutNodeWrapper.setPlacingForAlignment(false);
                return line instanceof SuspendFunctionWrapper ? linePos + PackedIntOffset.getY(parent.getPosition()) : linePos + PackedIntOffset.getX(parent.getPosition());
            }
            else
            {
                return Integer.MIN_VALUE;
            }
        }
    }
}
