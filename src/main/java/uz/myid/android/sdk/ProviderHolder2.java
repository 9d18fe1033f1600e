/*
 * Returns the DefaultResultHandler singleton as the ResultHandler on each call.
 */
package uz.myid.android.sdk;

public abstract class ProviderHolder2 {

    public static final ResultHandler getProvider() {
        return DefaultResultHandler.INSTANCE;
    }

}
