/*
 * Static shortcuts that pass their arguments unchanged to ShaderFactory to build linear or radial
 * gradient shaders.
 */
package uz.myid.android.sdk;

import android.graphics.Shader;

import java.util.List;

public abstract class GradientShaders {
    /**
     * colors and colorStops are raw Lists, so their element types are not checked here.
     */
    public static final Shader linearGradient(long from, long to, List colors, List colorStops, int tileMode) {
        return ShaderFactory.linearGradient(from, to, colors, colorStops, tileMode);
    }

    public static final Shader radialGradient(long center, float radius, List colors, List colorStops, int tileMode) {
        return ShaderFactory.radialGradient(center, radius, colors, colorStops, tileMode);
    }
}
