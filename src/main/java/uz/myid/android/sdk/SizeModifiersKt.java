/*
 * Adds a graphics layer to a Modifier that blurs content by separate horizontal and vertical radii
 * and applies a shape. Clipping is turned on only when a shape is given. Radii are converted from
 * Dp to pixels inside the layer block, and the modifier comes back unchanged when neither blur nor
 * clipping applies.
 */
package uz.myid.android.sdk;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class SizeModifiersKt {
    public static final Modifier sizeWithShape(Modifier modifier, final float horizontal, final float vertical, final Shape shape) {
        final int edgeMode;
        final boolean clip;
        // A given shape selects the clipped edge mode and turns clipping on. Without one, the
        // unclipped mode is used, and the layer falls back to ShapeDefaults.getDefault() for its
        // shape.
        if (shape != null) {
            edgeMode = EffectOps.Companion.clipped();
            clip = true;
        } else {
            edgeMode = EffectOps.Companion.unclipped();
            clip = false;
        }
        final class GraphicsLayerBlock extends FunctionBase implements Function1 {
            public GraphicsLayerBlock() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((ShapeStyle) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(ShapeStyle scope) {
                float horizontalPx = scope.toPx(horizontal);
                float verticalPx = scope.toPx(vertical);
                // Blur is applied only when both pixel radii are positive; otherwise the render
                // effect is set to null. For example, a horizontal radius of 4.dp with a vertical
                // radius of 0.dp gives no blur.
                scope.setRenderEffect(horizontalPx > 0.0f && verticalPx > 0.0f ? BlurEffects.create(horizontalPx, verticalPx, edgeMode) : null);
                Shape layerShape = shape;
                if (layerShape == null) {
                    layerShape = ShapeDefaults.getDefault();
                }
                scope.setShape(layerShape);
                scope.setClip(clip);
            }
        }
        // The layer is added when both radii exceed zero or when a shape was given. For example,
        // zero radii with a shape still add a layer, which then only clips.
        if (Dp.compare(horizontal, Dp.of(0.0f)) > 0 && Dp.compare(vertical, Dp.of(0.0f)) > 0 || clip) {
            return GraphicsLayers.graphicsLayer(modifier, new GraphicsLayerBlock());
        }
        return modifier;
    }

    public static final Modifier sizeWithShapeSquare(Modifier modifier, float size, Shape shape) {
        return sizeWithShape(modifier, size, size, shape);
    }

    /**
     * Bit 2 of i marks an omitted edge treatment, which is replaced by one built from the default
     * shape. Only that treatment's shape is passed on.
     */
    public static Modifier sizeWithShapeSquare$default(Modifier modifier, float size, BlurredEdgeTreatment edgeTreatment, int i, Object obj) {
        return sizeWithShapeSquare(modifier, size, ((i & 2) != 0 ? BlurredEdgeTreatment.create(BlurredEdgeTreatment.Companion.getDefaultShape()) : edgeTreatment).getShape());
    }
}
