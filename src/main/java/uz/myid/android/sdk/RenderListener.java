/*
 * Item render callbacks for binding, animating with a float and per-step rendering; getItemSpec
 * defaults to null.
 */
package uz.myid.android.sdk;

public interface RenderListener {
    default ItemSpec getItemSpec() {
        return null;
    }

    void onAnimate(ViewDelegate viewDelegate, float f, TextLayoutInfo textLayoutInfo);

    void onBind(ViewDelegate viewDelegate, TextLayoutInfo textLayoutInfo);

    void onRenderStep(ItemSink itemSink, int i);
}
