/*
 * Turns an ImageBitmap into a CanvasHolder through CanvasUtilsKt.fromDrawScope.
 */
package uz.myid.android.sdk;

public abstract class SourceAdapter {

    public static final CanvasHolder asSource(ImageBitmap image) {
        return CanvasUtilsKt.fromDrawScope(image);
    }
}
