/*
 * Abstract base whose int constructor ignores its argument and chains to the no-argument one.
 */
package uz.myid.android.sdk;

public abstract class AbstractBase4 {
    public AbstractBase4(int unused) {
        this();
    }

    public AbstractBase4() {
    }
}
