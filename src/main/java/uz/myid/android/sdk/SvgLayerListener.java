/*
 * Image load listener for SVG pictures that switches the target's ImageView layer type on each
 * load result. A successful load gets a software layer and a failed load has its layer reset, and
 * neither path consumes the event.
 */
package uz.myid.android.sdk;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

public class SvgLayerListener implements ImageLoadListener {
    /**
     * The target must be a ViewHolderTarget holding an ImageView, or the casts throw; layer type 1
     * is View.LAYER_TYPE_SOFTWARE.
     */
    public boolean onSvgReady(PictureDrawable sd, Object item, LoadTarget target, DataSourceType dataSource, boolean isFirstResource) {
        // Software layer so the picture can be drawn
        ((ImageView) ((ViewHolderTarget) target).getView()).setLayerType(1, null);
        return false;
    }

    /**
     * Resets the view to layer type 0, View.LAYER_TYPE_NONE, so a failed load does not keep the
     * software layer set by an earlier success.
     */
    @Override
    public boolean onLoadFailed(LoadException e, Object item, LoadTarget target, boolean isFirstResource) {
        ((ImageView) ((ViewHolderTarget) target).getView()).setLayerType(0, null);
        return false;
    }

    /**
     * Routes every ready resource to onSvgReady, so the resource must be a PictureDrawable or the
     * cast throws.
     */
    @Override
    public boolean onResourceReady(Object obj, Object obj2, LoadTarget loadTarget, DataSourceType dataSourceType, boolean z) {
        return onSvgReady((PictureDrawable) obj, obj2, loadTarget, dataSourceType, z);
    }
}
