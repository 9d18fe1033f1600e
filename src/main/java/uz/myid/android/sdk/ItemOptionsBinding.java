package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding for the item options layout, in which every child view is required.
 */
public final class ItemOptionsBinding implements RootViewProvider {
    public final AppCompatImageView iconImage;
    public final RelativeLayout emptyContainer;
    public final RecyclerView itemsList;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout rootView;
    public final TextView titleText;

    /**
     * When built by bind, rootView and rootLayout are the same ConstraintLayout.
     */
    public ItemOptionsBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView, RelativeLayout relativeLayout, RecyclerView recyclerView, TextView textView) {
        this.rootView = constraintLayout;
        this.rootLayout = constraintLayout2;
        this.iconImage = appCompatImageView;
        this.emptyContainer = relativeLayout;
        this.itemsList = recyclerView;
        this.titleText = textView;
    }

    public static ItemOptionsBinding bind(View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i always holds the ID being checked, so the error below names the first view that was
        // missing.
        int i = ResourceIds19.iconImage;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = ResourceIds19.emptyContainer;
            RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(view, i);
            if (relativeLayout != null) {
                i = ResourceIds19.itemsList;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, i);
                if (recyclerView != null) {
                    i = ResourceIds19.titleText;
                    TextView textView = (TextView) ViewFinder.findChildViewById(view, i);
                    if (textView != null) {
                        return new ItemOptionsBinding(constraintLayout, constraintLayout, appCompatImageView, relativeLayout, recyclerView, textView);
                    }
                }
            }
        }
        // Reached only when a lookup returns null; the message includes that resource name.
        ErrorReporter2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    public static ItemOptionsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemOptionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates without attaching and adds the view only when z is true. viewGroup may
        // therefore be null only when z is false.
        View viewInflate = layoutInflater.inflate(ResourceIds8.itemOptionsLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
