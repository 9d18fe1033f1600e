/*
 * View binding for a progress layout. inflate builds the view from ResourceIds8.progressLayout,
 * optionally adds it to the parent, then calls bind. bind looks up the required ProgressBar and
 * packages it with the root FrameLayout. Binding a view that lacks the bar is reported through
 * ErrorReporter2.fail.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class ProgressBinding2 implements RootViewProvider {
    public final FrameLayout root;
    public final ProgressBar progressBar;

    public ProgressBinding2(FrameLayout root, ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    public static ProgressBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only supplies layout params; it is added
        // by hand below when attachToParent is true.
        View view = layoutInflater.inflate(ResourceIds8.progressLayout, viewGroup, false);
        if (attachToParent) {
            // With attachToParent true, viewGroup must be non-null, since addView is called on it.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * view must be a FrameLayout, or the cast on construction fails with ClassCastException.
     */
    public static ProgressBinding2 bind(View view) {
        int viewId = ResourceIds19.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, viewId);
        if (progressBar != null) {
            return new ProgressBinding2((FrameLayout) view, progressBar);
        }
        // The message names the missing view by its resource name, which getResourceName resolves
        // from viewId.
        ErrorReporter2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        return null;
    }
}
