/*
 * Interface for drawing into a RenderTarget; getFallback defaults to null, so implementers supply
 * an ItemSpec only if they need one.
 */
package uz.myid.android.sdk;

public interface Renderer {
    void animateTo(RenderTarget target, float progress, TextStyleParams params);

    void bind(RenderTarget target, TextStyleParams params);

    default ItemSpec getFallback() {
        return null;
    }

    void render(ItemSink itemSink, int i);
}
