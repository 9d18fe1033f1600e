/*
 * Holds the views of an image frame layout. inflate builds the layout without attaching it and
 * then adds it to the parent only when asked, while bind finds the image child and wraps the root
 * and child in one object.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class FrameLayoutBinding implements RootViewProvider {
    public final FrameLayout rootView;

    public final ImageView imageView;

    public FrameLayoutBinding(
                               FrameLayout rootView,

                               ImageView imageView) {
        this.rootView = rootView;

        this.imageView = imageView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FrameLayoutBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout parameters here; when attachToParent is true the
        // parent must be non-null for addView.
        View root = inflater.inflate(ResourceIds8.imageFrameLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameLayoutBinding bind(View rootView) {
        int id;
        // If the image lookup fails, the block breaks with the missing ID; its resource name goes
        // into the message for ErrorReporter2.fail, and null is returned.
        missingId:
        {

            ImageView imageView = (ImageView) ViewFinder.findChildViewById(rootView, ResourceIds19.imageView);
            if (imageView == null) {
                id = ResourceIds19.imageView;
                break missingId;
            }

            return new FrameLayoutBinding((FrameLayout) rootView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter2.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
