/*
 * Contract that adds one refresh operation to BaseContract.
 */
package uz.myid.android.sdk;

public interface Refreshable extends BaseContract {
    void refresh();
}
