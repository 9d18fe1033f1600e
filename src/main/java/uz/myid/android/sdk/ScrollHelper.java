/*
 * Read-only view of a list's visible range, item count, scroll offset and orientation.
 */
package uz.myid.android.sdk;

public interface ScrollHelper {
    int getFirstVisible();

    int getItemCount();

    int getLastVisible();

    int getScrollOffset();

    boolean isHorizontal();
}
