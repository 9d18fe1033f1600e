/*
 * Provides a shared SpacingToken instance and a DEFAULT_SIZE constant of 8.
 */
package uz.myid.android.sdk;

public final class DefaultSpacer extends SpacingToken {
    public static final DefaultSpacer INSTANCE = new DefaultSpacer();
    public static final int DEFAULT_SIZE = 8;

    public DefaultSpacer() {
        super(null, 1, null);
    }
}
