/*
 * Kotlin one-argument lambda, exposed as the graphics layer's default block, that draws a
 * transparent rectangle on the given DrawScope and returns Unit.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DefaultLayerBlock extends Lambda implements Function1 {
    public static final DefaultLayerBlock INSTANCE = new DefaultLayerBlock();

    public DefaultLayerBlock() {
        super(1);
    }

    public final void drawDefault(DrawScope drawScope) {
        // In the Kotlin default-argument mask, 126 sets bits 1 to 6, so every parameter after the
        // color takes its default value.
        DrawScope.drawRectDefault(drawScope, Color2.Companion.getTransparent(), 0L, 0L, 0.0f, null, null, 0, 126, null);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        drawDefault((DrawScope) obj);
        return Unit.INSTANCE;
    }
}
