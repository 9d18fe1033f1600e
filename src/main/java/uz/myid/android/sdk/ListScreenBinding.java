/*
 * Binds the list_screen layout. inflate builds the view tree, and bind casts the root to
 * ConstraintLayout and then looks up eleven required children by id, each only after the previous
 * one was found. The first missing child ends the chain with an error that names its id. The root
 * is stored as both root and content, and the object holds nothing but view references.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding for a screen layout with RecyclerView content.
 */
public final class ListScreenBinding implements RootViewProvider {

    /**
     * Same object as content, because bind passes the cast root view for both.
     */
    public final ConstraintLayout root;

    public final ConstraintLayout content;
    public final RelativeLayout emptyLayout;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    /**
     * Bound from the view with id icon_image.
     */
    public final AppCompatImageView imageView;
    /**
     * Bound from close_image, a different id from imageView's icon_image.
     */
    public final AppCompatImageView closeButton;
    /**
     * Looked up under container_layout as a LinearLayout; the cast in bind fails if the layout
     * uses another class at that id.
     */
    public final LinearLayout progressContainer;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    /**
     * Bound from label_text; subtitleView comes from secondary_text and actionView from
     * action_text.
     */
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView actionView;

    public ListScreenBinding(
            ConstraintLayout root,
            ConstraintLayout content,
            RelativeLayout emptyLayout,
            Guideline topGuideline,
            Guideline bottomGuideline,
            AppCompatImageView imageView,
            AppCompatImageView closeButton,
            LinearLayout progressContainer,
            ProgressBar progressBar,
            RecyclerView recyclerView,
            TextView titleView,
            TextView subtitleView,
            TextView actionView
    ) {
        this.root = root;
        this.content = content;
        this.emptyLayout = emptyLayout;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.imageView = imageView;
        this.closeButton = closeButton;
        this.progressContainer = progressContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ListScreenBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is not attached.
        return inflate(inflater, null, false);
    }

    public static ListScreenBinding inflate(LayoutInflater inflater,
                                            ViewGroup parent,
                                            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind then casts.
        // A parent, if given, still supplies layout parameters.
        View root = inflater.inflate(ResourceIds8.list_screen, parent, false);
        // Passing attachToParent true with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListScreenBinding bind(View rootView) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when every child exists.
        ConstraintLayout content = (ConstraintLayout) rootView;
        // Set before each lookup so that, on failure, it holds the id of the view that was not
        // found.
        int id;

        id = ResourceIds19.empty_layout;
        // Each found view is cast to its field's type. A view of another class throws
        // ClassCastException instead of reaching the missing-view error.
        RelativeLayout emptyLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView,id);
        if (emptyLayout != null) {
            id = ResourceIds19.guideline_top;
            Guideline topGuideline = (Guideline) ViewFinder.findChildViewById(rootView,id);
            if (topGuideline != null) {
                id = ResourceIds19.guideline_bottom;
                Guideline bottomGuideline = (Guideline) ViewFinder.findChildViewById(rootView,id);
                if (bottomGuideline != null) {
                    id = ResourceIds19.icon_image;
                    AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(rootView,id);
                    if (imageView != null) {
                        id = ResourceIds19.close_image;
                        AppCompatImageView closeButton = (AppCompatImageView) ViewFinder.findChildViewById(rootView,id);
                        if (closeButton != null) {
                            id = ResourceIds19.container_layout;
                            LinearLayout progressContainer = (LinearLayout) ViewFinder.findChildViewById(rootView,id);
                            if (progressContainer != null) {
                                id = ResourceIds19.progress_bar;
                                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(rootView,id);
                                if (progressBar != null) {
                                    id = ResourceIds19.recycler_view;
                                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView,id);
                                    if (recyclerView != null) {
                                        id = ResourceIds19.label_text;
                                        TextView titleView = (TextView) ViewFinder.findChildViewById(rootView,id);
                                        if (titleView != null) {
                                            id = ResourceIds19.secondary_text;
                                            TextView subtitleView = (TextView) ViewFinder.findChildViewById(rootView,id);
                                            if (subtitleView != null) {
                                                id = ResourceIds19.action_text;
                                                TextView actionView = (TextView) ViewFinder.findChildViewById(rootView,id);
                                                if (actionView != null) {
                                                    // Reached only when all eleven lookups returned
                                                    // non-null views.
                                                    return new ListScreenBinding(
                                                            content,
                                                            content,
                                                            emptyLayout,
                                                            topGuideline,
                                                            bottomGuideline,
                                                            imageView,
                                                            closeButton,
                                                            progressContainer,
                                                            progressBar,
                                                            recyclerView,
                                                            titleView,
                                                            subtitleView,
                                                            actionView
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if progress_bar is missing, the chain stops there with id equal to
        // progress_bar, and the message becomes the prefix plus that id's resource name. The null
        // return follows the ErrorReporter2 call.
        ErrorReporter2.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
