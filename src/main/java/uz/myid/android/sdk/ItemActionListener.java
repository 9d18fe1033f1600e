/*
 * Reports clicks and checked-state changes of the item at a position.
 */
package uz.myid.android.sdk;

public interface ItemActionListener {
    void onItemClicked(TransportTarget transport , int position);
    void onItemChanged(TransportTarget transport, int position, boolean isChecked);
}
