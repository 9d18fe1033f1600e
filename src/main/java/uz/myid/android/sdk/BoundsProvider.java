/*
 * Supplies a rectangle to any caller that needs an object's bounds.
 */
package uz.myid.android.sdk;

import android.graphics.Rect;

public interface BoundsProvider {
    Rect getBounds();
}
