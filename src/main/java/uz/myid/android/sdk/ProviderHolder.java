package uz.myid.android.sdk;

/**
 * Holds one final WrappedProvider reference passed in at construction.
 */
public class ProviderHolder {
    public final WrappedProvider delegate;

    public ProviderHolder(WrappedProvider delegate) {
        this.delegate = delegate;
    }
}
