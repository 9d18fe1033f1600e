/*
 * Holds typed references to the views of one layout, built either by inflating that layout or by
 * binding a root that is already inflated. bind looks up six child views by resource id in a fixed
 * order. At the first view it cannot find, it reports that view's resource name and returns null
 * instead of a binding. The root serves as both the root view and the content layout.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class CardBinding implements RootViewProvider {
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView, because bind passes the cast root for both.
     */
    public final ConstraintLayout contentLayout;

    public final FrameLayout container;

    public final Guideline guidelineStart;

    public final Guideline guidelineEnd;

    public final AppCompatImageView imageView;

    public final RelativeLayout relativeLayout;

    public final TextView textView;

    public CardBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
                       FrameLayout container, Guideline guidelineStart, Guideline guidelineEnd,
                       AppCompatImageView imageView, RelativeLayout relativeLayout,
                       TextView textView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.container = container;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CardBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add the root view where
        // it belongs.
        return inflate(inflater, null, false);
    }

    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, and the view is added by hand afterwards. The parent must
        // therefore be non-null whenever attachToParent is true, or addView is called on null.
        View root = inflater.inflate(ResourceIds8.idT, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardBinding bind(View rootView) {
        // The root itself must be a ConstraintLayout; this cast runs before any lookup and throws
        // otherwise.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        int id;
        // Each lookup stores its id before searching, so when a break leaves this block, id still
        // names the view that was missing.
        missingId:
        {
            id = ResourceIds19.x2;
            FrameLayout container = (FrameLayout) ViewFinder.findById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ResourceIds19.M3;
            Guideline guidelineStart = (Guideline) ViewFinder.findById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = ResourceIds19.Q3;
            Guideline guidelineEnd = (Guideline) ViewFinder.findById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = ResourceIds19.B4;
            AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds19.Dd;
            RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = ResourceIds19.ep;
            TextView textView = (TextView) ViewFinder.findById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast root fills both the rootView and the contentLayout slots.
            return new CardBinding(contentLayout, contentLayout, container,
                    guidelineStart, guidelineEnd, imageView, relativeLayout, textView);
        }
        // For example, if the layout lacks the text view, the name of resource ResourceIds19.ep is
        // reported. After reporting, null is returned, so callers must check for it.
        ErrorReporter2.report("Missing required view with ID: ".concat((rootView.getResources()
                .getResourceName(id))));
        return null;
    }
}
