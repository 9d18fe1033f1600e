/*
 * Two modes, reusable or immutable data; all returns a new array of both.
 */
package uz.myid.android.sdk;

public enum DataReuseMode {
    REUSABLE_DATA,
    IMMUTABLE_DATA;

    public static DataReuseMode[] all() {
        return new DataReuseMode[]{REUSABLE_DATA, IMMUTABLE_DATA};
    }
}
