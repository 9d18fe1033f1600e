/*
 * Singleton flag whose isEnabled always returns true, plus a SIZE constant.
 */
package uz.myid.android.sdk;

public final class FeatureToggle {

    public static final FeatureToggle INSTANCE = new FeatureToggle();
    public static final int SIZE = 8;

    public final boolean isEnabled() {
        return true;
    }
}
