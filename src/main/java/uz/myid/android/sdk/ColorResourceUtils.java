/*
 * Resolves a color resource id inside composition. It reads a Context and Resources from
 * composition locals, fetches the color through FontLoader.getColor with the context's theme, and
 * passes it through fm4.b to get the returned long.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class ColorResourceUtils {

    public static final long colorResource(int i, Composer2 composer, int i2) {
        // The trace calls bracket the lookup only while tracing runs, and i2 is used only as the
        // trace argument.
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-1777644873, i2, -1, "androidx.compose.ui.res.colorResource (ColorResources.android.kt:34)");
        }
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.c());
        long b = fm4.b(FontLoader.getColor((Resources) composer.consume(AndroidCompositionLocals_androidKt.f()), i, context.getTheme()));
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return b;
    }
}
