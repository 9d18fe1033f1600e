/*
 * Immutable holder of one boolean, passing 0 to the AbstractBase constructor.
 */
package uz.myid.android.sdk;

public final class BooleanArgument extends AbstractBase {
    public final boolean enabled;

    public BooleanArgument(boolean enabled) {
        super(0);
        this.enabled = enabled;
    }
}
