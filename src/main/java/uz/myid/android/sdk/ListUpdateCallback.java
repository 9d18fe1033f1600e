/*
 * Receives list change notifications as positions and counts for changes, inserts, moves and
 * removals.
 */
package uz.myid.android.sdk;

public interface ListUpdateCallback {
    void onChanged(int position, int count, Object payload);

    void onInserted(int position, int count);

    void onMoved(int fromPosition, int toPosition);

    void onRemoved(int position, int count);
}
