/*
 * Abstract base with no state or behavior beyond a public no-argument constructor.
 */
package uz.myid.android.sdk;

public abstract class EmptyBase6 {
    public EmptyBase6() {
    }
}
