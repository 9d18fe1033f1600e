/*
 * The first getInstance call creates a DefaultInstanceHolder, and later calls return whatever the
 * field then holds.
 */
package uz.myid.android.sdk;

public abstract class InstanceHolder {
    public static InstanceHolder instance;

    public static InstanceHolder getInstance() {
        if (instance == null) {
            instance = new DefaultInstanceHolder();
        }
        return instance;
    }
}
