/*
 * Binds a layout whose root is a FrameLayout holding an ImageView with ID imageView. The binding
 * comes either from an existing view through bind, or from inflating image_layout first.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class ImageLayoutBinding implements RootViewProvider {
    public final FrameLayout rootLayout;
    public final ImageView imageView;

    public ImageLayoutBinding(FrameLayout frameLayout, ImageView imageView) {
        this.rootLayout = frameLayout;
        this.imageView = imageView;
    }

    public static ImageLayoutBinding bind(View view) {
        int id = R.id.imageView;
        ImageView imageView = (ImageView) ViewFinder.findView(view, id);
        if (imageView != null) {
            // The root passed in is cast to FrameLayout, so bind only works on views whose root
            // has that type.
            return new ImageLayoutBinding((FrameLayout) view, imageView);
        }
        // A missing child is reported with its resource name and the caller gets null, so callers
        // must check the result.
        ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static ImageLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false and adding afterwards makes the returned view the
        // layout root; with attachToParent true, a null viewGroup throws NullPointerException.
        View view = layoutInflater.inflate(R.layout.image_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
