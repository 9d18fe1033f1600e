/*
 * Abstract base with a no-argument constructor and an int constructor that ignores its argument.
 */
package uz.myid.android.sdk;

public abstract class AbstractBase {

    public AbstractBase() { }

    public AbstractBase(int ignored) {
        this();
    }

}
