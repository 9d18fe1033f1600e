/*
 * Mutable record of a pending item's kind and payload; index starts at -1, and label and payload
 * stay null unless set.
 */
package uz.myid.android.sdk;

public class PendingItem {
    public int flags;
    public int index = -1;
    public int kind;
    public String label;
    public Object payload;

    public PendingItem(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public PendingItem(int kind) {
        this.kind = kind;
    }
}
