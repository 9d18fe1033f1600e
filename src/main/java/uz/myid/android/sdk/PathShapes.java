/*
 * Builds small vector shapes into a BorderPath and copies them into an android.graphics.Path, and
 * holds one shared default AppShapes. Each append method draws into a fresh PathFactory BorderPath
 * and adds it to the target only when it is a NativeBorderPath; otherwise Logger6.fail is called.
 */
package uz.myid.android.sdk;

import android.graphics.Path;

public abstract class PathShapes {
    /**
     * getDefaultConfig and getSharedConfig both return this single instance, and
     * DEFAULT_CONFIG_LAZY is built from getDefaultConfig.
     */
    public static final AppShapes DEFAULT_CONFIG = new AppShapes(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 65535, null);
    public static final ValueResolver DEFAULT_CONFIG_LAZY = SurfaceComposables.localOf(PathShapes::getDefaultConfig);

    public static AppShapes getDefaultConfig() {
        return DEFAULT_CONFIG;
    }

    public static final void appendTriangle(Path path, float f, float f2) {
        BorderPath borderPath = PathFactory.create();
        drawTriangle(borderPath, f, f2);
        if (borderPath instanceof NativeBorderPath) {
            path.addPath(((NativeBorderPath) borderPath).getNativePath());
            return;
        }
        Logger6.fail("Unable to obtain android.graphics.Path");

    }

    /**
     * The path is reset first and then left open. The triangle is centred on the origin and points
     * along +x. Example: f=10 and f2=20 give moveTo(-10,-5), lineTo(10,0) and lineTo(-10,5).
     */
    public static final void drawTriangle(BorderPath borderPath, float f, float f2) {
        borderPath.reset();
        float f3 = f / 2.0f;
        float f4 = (-f2) / 2.0f;
        borderPath.moveTo(f4, -f3);
        borderPath.lineTo(f2 / 2.0f, 0.0f);
        borderPath.lineTo(f4, f3);
    }

    public static final void appendCookie(Path path, float f, float f2) {
        BorderPath borderPath = PathFactory.create();
        drawCookie(borderPath, f, f2);
        if (borderPath instanceof NativeBorderPath) {
            path.addPath(((NativeBorderPath) borderPath).getNativePath());
            return;
        }
        Logger6.fail("Unable to obtain android.graphics.Path");

    }

    /**
     * Closed rounded shape of four cubic curves inside a square of side min(f, f2).
     */
    public static final void drawCookie(BorderPath borderPath, float f, float f2) {
        float min = Math.min(f, f2);
        float f4 = min / 2.0f;
        // Example: f=240 and f2=120 give min 120, so the curve starts at (60,0), uses control
        // offsets of 37 and 83, and touches each side at its midpoint.
        float f3 = 37.0f * min / 120.0f;
        borderPath.moveTo(f4, 0.0f);
        float f5 = 83.0f * min / 120.0f;
        borderPath.cubicTo(f5, 0.0f, min, f3, min, f4);
        borderPath.cubicTo(min, f5, f5, min, f4, min);
        borderPath.cubicTo(f3, min, 0.0f, f5, 0.0f, f4);
        borderPath.cubicTo(0.0f, f3, f3, 0.0f, f4, 0.0f);
        borderPath.close();
    }

    public static final AppShapes getSharedConfig() {
        return DEFAULT_CONFIG;
    }

    public static final ValueResolver getSharedConfigLazy() {
        return DEFAULT_CONFIG_LAZY;
    }

}
