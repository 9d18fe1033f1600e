/*
 * Three lock states; getAll returns a new array of them in declaration order.
 */
package uz.myid.android.sdk;

public enum LockState implements Keyed {
    UNKNOWN,
    LOCKED,
    ACTIVE;

    public static LockState[] getAll() {
        return new LockState[]{UNKNOWN, LOCKED, ACTIVE};
    }

    @Override
    public int getKey() {
        return 0;
    }
}
