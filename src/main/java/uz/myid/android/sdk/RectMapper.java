/*
 * Copies a MutableRect's left, top, right and bottom into a new FloatRect.
 */
package uz.myid.android.sdk;

public abstract class RectMapper {
    public static final FloatRect map(MutableRect mutableRect) {
        return new FloatRect(mutableRect.getLeft(), mutableRect.getTop(), mutableRect.getRight(), mutableRect.getBottom());
    }
}
