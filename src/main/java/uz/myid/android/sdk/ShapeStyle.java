/*
 * Density-aware contract for a drawing layer's transform and look: scale, translation and rotation
 * per axis, camera distance, alpha, clip, shape, color filter, render effect, shadows, blend color
 * and mode, and compositing mode. Alpha, shadow elevation, spot shadow color and several others
 * have only setters here.
 */
package uz.myid.android.sdk;

public interface ShapeStyle extends ScreenDensity {
    float getScaleX();
    void setScaleX(float f);
    float getScaleY();
    void setScaleY(float f);
    void setAlpha(float f);
    float getTranslationX();
    void setTranslationX(float f);
    float getTranslationY();
    void setTranslationY(float f);
    void setShadowElevation(float f);
    float getRotationX();
    void setRotationX(float f);
    float getRotationY();
    void setRotationY(float f);
    float getRotationZ();
    void setRotationZ(float f);
    float getCameraDistance();
    void setCameraDistance(float f);
    void setClip(boolean z);
    void setShape(LayerShape shape);
    void setColorFilter(LayerColorFilter colorFilter);
    void setRenderEffect(LayerEffect renderEffect);
    long getAmbientShadowColor();
    void setAmbientShadowColor(long j);
    long getBlendColor();
    void setBlendColor(long j);
    void setSpotShadowColor(long j);
    void setBlendMode(int i);
    void setCompositingMode(int i);
}
