/*
 * ModifierFactory contract that exposes an AsyncPainter and how it is drawn: alpha, filter, scale,
 * clipping, alignment and description.
 */
package uz.myid.android.sdk;

public interface ShapeSpec extends ModifierFactory {
    float getAlpha();
    AsyncPainter getPainter();
    LayerColorFilter getColorFilter();
    ScaleMode getContentScale();
    boolean getClipToBounds();
    Alignment2 getAlignment();
    String getContentDescription();
}
