/*
 * A single callback that takes no arguments and returns nothing, so it runs only for its side
 * effects.
 */
package uz.myid.android.sdk;

public interface ActionCallback2 {
    void invoke();
}
