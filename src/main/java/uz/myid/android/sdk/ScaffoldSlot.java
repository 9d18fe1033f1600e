/*
 * Names the layout slots of a scaffold screen.
 */
package uz.myid.android.sdk;

public enum ScaffoldSlot {
    TopBar,
    MainContent,
    Snackbar,
    Fab,
    BottomBar;

    /**
     * Returns a new array on each call, in declaration order.
     */
    public static final ScaffoldSlot[] allSlots() {
        return new ScaffoldSlot[]{TopBar, MainContent, Snackbar, Fab, BottomBar};
    }
}
