/*
 * View binding for the search screen. bind looks up eleven required child views under a
 * FrameLayout root and builds the binding from them. inflate inflates the layout, optionally
 * attaches it to the parent and then binds it. A missing view stops the lookup at once, and its
 * id, still held in the local variable, is turned into a resource name for the failure message.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchScreenBinding implements ViewBinding {
    public final AppCompatImageView backButton;

    public final AppCompatImageView closeButton;

    /**
     * The root view itself, returned by getRoot. bind casts the passed view to FrameLayout, so a
     * root of any other type throws ClassCastException.
     */
    public final FrameLayout rootView;

    public final EditText searchEditText;

    public final FrameLayout searchContainer;

    public final LinearLayout emptyLayout;

    public final ImageView logoImage;

    public final FrameLayout progressContainer;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final LinearLayoutCompat toolbar;

    public final TextView titleText;

    public SearchScreenBinding(FrameLayout rootView, EditText searchEditText,
                               FrameLayout searchContainer, AppCompatImageView backButton,
                               ImageView logoImage, AppCompatImageView closeButton, LinearLayout emptyLayout,
                               LinearLayoutCompat toolbar, FrameLayout progressContainer, ProgressBar progressBar,
                               RecyclerView recyclerView, TextView titleText) {
        this.rootView = rootView;
        this.searchEditText = searchEditText;
        this.searchContainer = searchContainer;
        this.backButton = backButton;
        this.logoImage = logoImage;
        this.closeButton = closeButton;
        this.emptyLayout = emptyLayout;
        this.toolbar = toolbar;
        this.progressContainer = progressContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static SearchScreenBinding bind(View rootView) {
        // Holds the id currently being looked up, so the failure path after the labelled block can
        // name the missing view.
        int id;
        // Any null lookup breaks out of this block, skipping construction and falling through to
        // the failure path. Lookups run in a fixed order, so only the first missing view is
        // reported.
        missingId: {
        id = ViewIds.searchEditText;
        // The cast assumes the found view has the expected class; a view with the right id but
        // another class throws ClassCastException.
        EditText searchEditText = (EditText) ViewFinder.find(rootView, id);
        if (searchEditText == null) {
            break missingId;
        }

        id = ViewIds.searchContainer;
        FrameLayout searchContainer = (FrameLayout) ViewFinder.find(rootView, id);
        if (searchContainer == null) {
            break missingId;
        }

        id = ViewIds.backButton;
        AppCompatImageView backButton = (AppCompatImageView) ViewFinder.find(rootView, id);
        if (backButton == null) {
            break missingId;
        }

        id = ViewIds.logoImage;
        ImageView logoImage = (ImageView) ViewFinder.find(rootView, id);
        if (logoImage == null) {
            break missingId;
        }

        id = ViewIds.closeButton;
        AppCompatImageView closeButton = (AppCompatImageView) ViewFinder.find(rootView, id);
        if (closeButton == null) {
            break missingId;
        }

        id = ViewIds.emptyLayout;
        LinearLayout emptyLayout = (LinearLayout) ViewFinder.find(rootView, id);
        if (emptyLayout == null) {
            break missingId;
        }

        id = ViewIds.toolbar;
        LinearLayoutCompat toolbar = (LinearLayoutCompat) ViewFinder.find(rootView, id);
        if (toolbar == null) {
            break missingId;
        }

        id = ViewIds.progressContainer;
        FrameLayout progressContainer = (FrameLayout) ViewFinder.find(rootView, id);
        if (progressContainer == null) {
            break missingId;
        }

        id = ViewIds.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewFinder.find(rootView, id);
        if (progressBar == null) {
            break missingId;
        }

        id = ViewIds.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.find(rootView, id);
        if (recyclerView == null) {
            break missingId;
        }

        id = ViewIds.titleText;
        TextView titleText = (TextView) ViewFinder.find(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        // Reached only when all eleven lookups returned a view.
        return new SearchScreenBinding((FrameLayout)rootView, searchEditText, searchContainer, backButton,
                logoImage, closeButton, emptyLayout, toolbar, progressContainer, progressBar,
                recyclerView, titleText);
        }
        // id is the id of the first view found missing, resolved to its resource name for the
        // message.
        Failures.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Returned only if Failures.fail returns instead of throwing.
        return null;
    }

    public static SearchScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // Always inflated with attachToRoot false, so the call returns the layout's own root
        // rather than the parent; attaching is then done by hand below.
        View root = inflater.inflate(LayoutIds.searchScreen, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        // Binding happens after attaching, so a missing view fails with the root already added to
        // the parent.
        return bind(root);
    }
}
