/*
 * Singleton that forwards getDefault to a replaceable static delegate, which starts as a
 * StandardStateProvider.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.State;

public final class DefaultProvider implements StateProvider {
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    /**
     * The delegate is public and mutable, so reassigning it changes what INSTANCE returns for
     * every caller.
     */
    public static StateProvider delegate;
    public static final int DEFAULT_SIZE;

    static {
        delegate = new StandardStateProvider();
        DEFAULT_SIZE = 8;
    }

    @Override
    public State getDefault() {
        return delegate.getDefault();
    }
}
