/*
 * Two drawer states; allStates returns a new array of both, Closed first, on each call.
 */
package uz.myid.android.sdk;

public enum DrawerState {

    Closed, Open;
    public static final DrawerState[] allStates() {
        return new DrawerState[] {Closed, Open};
    }
}
