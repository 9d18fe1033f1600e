/*
 * Holds typed references to the views of the featured-list layout: a ConstraintLayout root with a
 * frame container, progress bar, FeaturedRecyclerView and message text. inflate builds the layout
 * and then calls bind. bind looks up each child by ID in a fixed order and stops at the first one
 * it cannot find. When a view is missing, bind reports that ID's resource name through
 * ErrorReporter2 and returns null, so callers must handle a null binding.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import uz.click.evo.utils.views.FeaturedRecyclerView;

public final class FeaturedListBinding implements RootViewProvider {
    public final FrameLayout frameContainer;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootView;
    public final FeaturedRecyclerView recyclerView;
    public final TextView messageView;

    public FeaturedListBinding(ConstraintLayout rootView, FrameLayout frameContainer, ProgressBar progressBar, FeaturedRecyclerView recyclerView, TextView messageView) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.messageView = messageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FeaturedListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // The layout is inflated with attachToParent false and added afterwards, so bind receives
        // the inflated root rather than the parent. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(ResourceIds8.layoutFeaturedList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FeaturedListBinding bind(View rootView) {
        // id is reassigned before each lookup, so after a failed lookup it still holds the missing
        // ID. For example, if progress_bar is absent, the report names progress_bar, not
        // frame_container.
        int id = R.id.frame_container;
        FrameLayout frameContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
        if (frameContainer != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.recycler_view;
                FeaturedRecyclerView recyclerView = (FeaturedRecyclerView) ViewFinder.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.message_view;
                    TextView messageView = (TextView) ViewFinder.findChildViewById(rootView, id);
                    if (messageView != null) {
                        // The cast requires the layout's top view to be a ConstraintLayout.
                        return new FeaturedListBinding((ConstraintLayout) rootView, frameContainer, progressBar, recyclerView, messageView);
                    }
                }
            }
        }
        ErrorReporter2.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
