/*
 * Subclasses draw at a point with a given size; drawRect derives that size from the bounds through
 * SizeType.resolve, then calls drawAt.
 */
package uz.myid.android.sdk;

import android.graphics.RectF;

public abstract class RectDrawer
{
    public abstract void drawAt(CanvasTarget canvas, float x, float y, float size);

    public void drawRect(CanvasTarget canvas, float x, float y, RectF bounds, SizeType sizeType)
    {
        drawAt(canvas, x, y, sizeType.resolve(bounds));
    }
}
