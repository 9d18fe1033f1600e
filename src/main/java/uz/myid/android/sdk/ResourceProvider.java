/*
 * Implementers must supply a color scheme and an icon set, while dimensions and shape have
 * defaults. getDimension and getIcon look up keys in getDimensions and getIconSet, so overriding
 * those getters changes the lookups as well.
 */
package uz.myid.android.sdk;

public interface ResourceProvider {
    ColorScheme2 getColorScheme();

    default Clocks getDimensions() {
        return Clocks.getDefault();
    }

    default KeyedProvider getDimension(String reason) {
        return getDimensions().get(reason);
    }

    default ItemFinder getIcon(String reason) {
        return getIconSet().get(reason);
    }

    ResolverFactory2 getIconSet();

    default LoggerProvider getShape() {
        return LoggerProvider.defaultProvider();
    }

    static ResourceProvider createDefault() {
        return DefaultTheme.create();
    }
}
