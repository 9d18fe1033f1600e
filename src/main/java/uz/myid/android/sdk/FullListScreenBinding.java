/*
 * Binds the full_list_screen layout. inflate creates the view tree, and bind looks up each
 * required child by id in a fixed order, stopping at the first one that is missing. The root
 * itself is cast to ConstraintLayout and stored twice, as root and as contentLayout. The object
 * only holds view references and keeps no other state.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import uz.click.evo.utils.FullRecyclerView;

/**
 * View binding for a screen layout with a full-height recycler list.
 */
public final class FullListScreenBinding implements RootViewProvider {

    /**
     * Same object as contentLayout, because bind passes the root view for both.
     */
    public final ConstraintLayout root;

    public final LinearLayout linearLayout;
    public final ConstraintLayout contentLayout;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final TextView titleView;
    /**
     * Bound from the view with id icon_image.
     */
    public final AppCompatImageView closeButton;
    /**
     * Looked up under container_layout and cast to RelativeLayout.
     */
    public final RelativeLayout containerLayout;
    /**
     * Typed as FullRecyclerView, so the view at full_recycler_view must be of that class or the
     * cast in bind fails.
     */
    public final FullRecyclerView recyclerView;
    public final TextView subtitleView;
    /**
     * Bound from the view with id label_text.
     */
    public final TextView counterView;
    public final TextView actionView;

    public FullListScreenBinding(
            ConstraintLayout root,
            LinearLayout linearLayout,
            ConstraintLayout contentLayout,
            Guideline topGuideline,
            Guideline bottomGuideline,
            TextView titleView,
            AppCompatImageView closeButton,
            RelativeLayout containerLayout,
            FullRecyclerView recyclerView,
            TextView subtitleView,
            TextView counterView,
            TextView actionView
    ) {
        this.root = root;
        this.linearLayout = linearLayout;
        this.contentLayout = contentLayout;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.titleView = titleView;
        this.closeButton = closeButton;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.subtitleView = subtitleView;
        this.counterView = counterView;
        this.actionView = actionView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FullListScreenBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is not attached.
        return inflate(inflater, null, false);
    }

    public static FullListScreenBinding inflate(LayoutInflater inflater,
                                                ViewGroup parent,
                                                boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // so bind receives the ConstraintLayout. A parent, if given, still supplies layout
        // parameters.
        View root = inflater.inflate(ResourceIds8.full_list_screen, parent, false);
        // Passing attachToParent true with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FullListScreenBinding bind(View rootView) {
        // id always holds the last id looked up, so when a lookup fails the error message names
        // exactly that view.
        int id;
        id = ResourceIds19.content_container;
        // Each lookup runs only after the previous one succeeded; a null at any step falls out of
        // the nested ifs to the error at the end.
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(rootView,id);
        if (linearLayout != null) {
            // The root is cast only after content_container is found, and a root that is not a
            // ConstraintLayout throws ClassCastException. A child of the wrong class fails the
            // same way at its own cast.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = ResourceIds19.guideline_top;
            Guideline topGuideline = (Guideline) ViewFinder.findChildViewById(rootView,id);
            if (topGuideline != null) {
                id = ResourceIds19.guideline_bottom;
                Guideline bottomGuideline = (Guideline) ViewFinder.findChildViewById(rootView,id);
                if (bottomGuideline != null) {
                    id = ResourceIds19.title_text;
                    TextView titleView = (TextView) ViewFinder.findChildViewById(rootView,id);
                    if (titleView != null) {
                        id = ResourceIds19.icon_image;
                        AppCompatImageView closeButton = (AppCompatImageView) ViewFinder.findChildViewById(rootView,id);
                        if (closeButton != null) {
                            id = ResourceIds19.container_layout;
                            RelativeLayout containerLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView,id);
                            if (containerLayout != null) {
                                id = ResourceIds19.full_recycler_view;
                                FullRecyclerView recyclerView = (FullRecyclerView) ViewFinder.findChildViewById(rootView,id);
                                if (recyclerView != null) {
                                    id = ResourceIds19.subtitle_text;
                                    TextView subtitleView = (TextView) ViewFinder.findChildViewById(rootView,id);
                                    if (subtitleView != null) {
                                        id = ResourceIds19.label_text;
                                        TextView counterView = (TextView) ViewFinder.findChildViewById(rootView,id);
                                        if (counterView != null) {
                                            id = ResourceIds19.action_text;
                                            TextView actionView = (TextView) ViewFinder.findChildViewById(rootView,id);
                                            if (actionView != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null views.
                                                return new FullListScreenBinding(
                                                        contentLayout,
                                                        linearLayout,
                                                        contentLayout,
                                                        topGuideline,
                                                        bottomGuideline,
                                                        titleView,
                                                        closeButton,
                                                        containerLayout,
                                                        recyclerView,
                                                        subtitleView,
                                                        counterView,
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

        // Example: if guideline_bottom is absent, id still equals guideline_bottom, and its
        // resource name is appended to the message passed to ErrorReporter2.throwNullPointer. The
        // null return follows that call.
        ErrorReporter2.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
