/*
 * Singleton TitleProvider whose getTitle always returns StringResources.defaultTitle.
 */
package uz.myid.android.sdk;

public final class DefaultTitle implements TitleProvider {
    public static final DefaultTitle instance = new DefaultTitle();

    @Override
    public int getTitle() {
        return StringResources.defaultTitle;
    }
}
