/*
 * Declares a length, two lookups that map a distance to a long offset, and two operations that
 * write into a BorderPath.
 */
package uz.myid.android.sdk;

public interface DragHandler {

    long startOffset(float distance);

    long endOffset(float distance);

    boolean tryInsert(float from, float to, BorderPath path, boolean moveTo);

    void applyDrag(BorderPath path, boolean closed);

    float getLength();
}
