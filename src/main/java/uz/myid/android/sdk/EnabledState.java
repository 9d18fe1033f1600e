/*
 * Mutable boolean holder: of wraps the given value in a new instance, ofDisabled is of(false), and
 * the public enabled field can still be changed afterwards.
 */
package uz.myid.android.sdk;

public final class EnabledState {
    public static EnabledState of(boolean enabled) {
        return new EnabledState(enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean enabled;

    public static EnabledState ofDisabled() {
        return of(false);
    }

    public EnabledState(boolean enabled) {
        this.enabled = enabled;
    }
}
