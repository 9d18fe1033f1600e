/*
 * Constant design tokens for the PIN screens, color roles and two dimensions, held in static
 * fields, with getters on a single INSTANCE for four of the roles.
 */
package uz.myid.android.sdk;

public final class PinTheme {
    public static final PinTheme INSTANCE = new PinTheme();
    public static final ColorRole onSurface = ColorRole.OnSurface;
    /**
     * Several differently named tokens share a role: onSurfaceMuted, contentColor,
     * disabledContentColor and onSurfaceDisabled are all OnSurface, and every primary token is
     * Primary.
     */
    public static final ColorRole onSurfaceMuted = ColorRole.OnSurface;
    public static final ColorRole onSurfaceVariant;
    public static final float iconSize;
    public static final ColorRole primary = ColorRole.Primary;
    public static final ColorRole primaryIcon = ColorRole.Primary;
    public static final ColorRole primaryLabel = ColorRole.Primary;
    public static final ColorRole primaryText = ColorRole.Primary;
    public static final float buttonHeight;
    public static final ColorRole contentColor;
    public static final ColorRole disabledContentColor;
    public static final ColorRole onSurfaceDisabled;

    static {
        // Button height is 40 dp and icon size is 20 dp.
        buttonHeight = Dp.of(40.0F);
        contentColor = ColorRole.OnSurface;
        disabledContentColor = ColorRole.OnSurface;
        iconSize = Dp.of(20.0F);
        onSurfaceVariant = ColorRole.OnSurfaceVariant;
        onSurfaceDisabled = ColorRole.OnSurface;
    }

    public final ColorRole getOnSurface() {
        return onSurface;
    }

    public final ColorRole getOnSurfaceMuted() {
        return onSurfaceMuted;
    }

    public final ColorRole getPrimaryLabel() {
        return primaryLabel;
    }

    public final ColorRole getOnSurfaceVariant() {
        return onSurfaceVariant;
    }
}
