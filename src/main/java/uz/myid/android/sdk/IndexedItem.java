/*
 * Abstract LongValueNode subtype that passes its int constructor argument straight to the parent.
 */
package uz.myid.android.sdk;

public abstract class IndexedItem extends LongValueNode {
    public IndexedItem(int i) {
        super(i);
    }
}
