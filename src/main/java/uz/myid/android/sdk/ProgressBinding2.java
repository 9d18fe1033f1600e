package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class ProgressBinding2 implements RootViewProvider {
    public final FrameLayout root;
    public final ProgressBar progressBar;

    public ProgressBinding2(FrameLayout frameLayout, ProgressBar progressBar) {
        this.root = frameLayout;
        this.progressBar = progressBar;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    public static ProgressBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false so the parent only supplies layout params; it is added
        // by hand below when z is true.
        View viewInflate = layoutInflater.inflate(ResourceIds8.progressLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static ProgressBinding2 bind(View view) {
        int i = ResourceIds19.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, i);
        if (progressBar != null) {
            // The root view must be a FrameLayout, or this cast throws.
            return new ProgressBinding2((FrameLayout) view, progressBar);
        }
        // Names the missing ID in the message; null is returned only if ErrorReporter2.fail
        // returns.
        String strConcat = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        ErrorReporter2.fail(strConcat);
        return null;
    }
}
