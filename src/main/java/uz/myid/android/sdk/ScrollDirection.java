/*
 * Two scroll directions, each carrying a signed step: -1 for up and 1 for down.
 */
package uz.myid.android.sdk;

public enum ScrollDirection {
    SCROLL_UP(-1),
    SCROLL_DOWN(1);

    public final int value;

    ScrollDirection(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
