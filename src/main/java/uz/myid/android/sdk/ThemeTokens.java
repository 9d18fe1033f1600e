/*
 * Exposes fixed theme values as static fields set once at class load from companion defaults, with
 * instance getters reached through the shared INSTANCE.
 */
package uz.myid.android.sdk;

public final class ThemeTokens {

    public static final ThemeTokens INSTANCE = new ThemeTokens();
    
    public static final FontFamilyValue primaryBrush = FontFamily2.Companion.getDefault();
    public static final FontFamilyValue secondaryBrush = FontFamily2.Companion.getDefault();
    /**
     * smallShape has no getter; each of the other four fields has one.
     */
    public static final Constraints3 smallShape = Constraints3.Companion.getSmall();
    public static final Constraints3 mediumShape = Constraints3.Companion.getMedium();
    public static final Constraints3 largeShape = Constraints3.Companion.getLarge();

    public final FontFamilyValue getPrimaryBrush() {
        return primaryBrush;
    }

    public final FontFamilyValue getSecondaryBrush() {
        return secondaryBrush;
    }

    public final Constraints3 getMediumShape() {
        return mediumShape;
    }

    public final Constraints3 getLargeShape() {
        return largeShape;
    }
}
