/*
 * Stateless singleton IconProvider whose getIcon always returns Drawables.defaultIcon.
 */
package uz.myid.android.sdk;

public final class DefaultIconProvider implements IconProvider {
    public static final DefaultIconProvider INSTANCE = new DefaultIconProvider();

    @Override
    public int getIcon() {
        return Drawables.defaultIcon;
    }
}
