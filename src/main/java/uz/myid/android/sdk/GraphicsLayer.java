/*
 * Contract for a drawable layer. Its transform, shadow, clip, blend, alpha and render-effect
 * properties are set through getter and setter pairs, and draw renders content through a Function1
 * block. The nested Companion exposes DefaultLayerBlock as the default block, which draws a
 * transparent rectangle.
 */
package uz.myid.android.sdk;

import androidx.compose.ui.unit.Density;

import android.graphics.Matrix;
import android.graphics.Outline;

import kotlin.jvm.functions.Function1;

public interface GraphicsLayer {

    /**
     * Gives interface callers direct access to the Companion singleton.
     */
    final Companion COMPANION = Companion.INSTANCE;

    void draw(Density density, LayoutDirection layoutDirection, AnimationRef animationRef, Function1 function1);

    void release();

    CachedRenderEffect getRenderEffect();

    void setRenderEffect(CachedRenderEffect cachedRenderEffect);

    float getAlpha();

    void setAlpha(float value);

    ComposeColor getPaint();

    void setPaint(ComposeColor paint);

    Matrix getMatrix();

    int getCompositingStrategy();

    void setCompositingStrategy(int value);

    float getScaleX();

    void setScaleX(float value);

    float getScaleY();

    void setScaleY(float value);

    void setClipToOutline(boolean value);

    void setShadowElevation(float value);

    float getShadowElevation();

    float getRotationX();

    void setRotationX(float value);

    /**
     * By default, clipping to bounds is reported as on unless an implementation overrides it.
     */
    default boolean isClipToBounds() {
        return true;
    }

    void setClip(boolean value);

    float getRotationY();

    void setRotationY(float value);

    float getCameraDistance();

    void setCameraDistance(float value);

    void setTranslationX(float value);

    float getTranslationX();

    void setTranslationY(float value);

    float getTranslationY();

    void setElevation(float value);

    float getElevation();

    int getAmbientShadowColor();

    void setTranslation(long value);

    long getTopLeft();

    long getPivotOffset();

    void setPivotOffset(long value);

    /**
     * By default, the layer is reported as not overlapping.
     */
    default boolean isOverlapping() {
        return false;
    }

    void setColorFilter(CanvasHolder colorFilter);

    void setTransformOrigin(long value);

    void setLayerPosition(int x, int y, long size);

    void setOutline(Outline outline, long size);

    void setBlendMode(int value);

    public final class Companion {
        public static final Function1 DefaultBlock;
        public static final Companion INSTANCE;

        static {
            Companion companion = new Companion();
            INSTANCE = companion;
            // Both fields are assigned in the static block, so they are set once class
            // initialization completes.
            DefaultBlock = DefaultLayerBlock.INSTANCE;
        }

        public final Function1 getDefaultBlock() {
            return DefaultBlock;
        }
    }
}
