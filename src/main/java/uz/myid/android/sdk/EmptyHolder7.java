/*
 * A final class with no state and only a public no-argument constructor.
 */
package uz.myid.android.sdk;

public final class EmptyHolder7 {
    public EmptyHolder7 () {
    }
}
