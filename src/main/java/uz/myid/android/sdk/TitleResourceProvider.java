/*
 * Singleton title source that returns the resource id stored in ResourceIds7.titleRes.
 */
package uz.myid.android.sdk;

public final class TitleResourceProvider implements TitleSource {
    public static final TitleResourceProvider INSTANCE = new TitleResourceProvider();

    @Override
    public int getTitle() {
        return ResourceIds7.titleRes;
    }
}
