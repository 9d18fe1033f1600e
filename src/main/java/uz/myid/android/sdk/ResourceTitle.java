/*
 * Singleton TitleProvider whose getTitle always returns the fixed string resource id
 * ResourceIds7.stringResi2.
 */
package uz.myid.android.sdk;

public final class ResourceTitle implements TitleProvider {

    public static final ResourceTitle INSTANCE = new ResourceTitle();

    @Override
    public int getTitle() {
        return ResourceIds7.stringResi2;
    }
}
