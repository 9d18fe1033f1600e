package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import uz.click.evo.utils.views.EvoButton;

/**
 * View binding for the button list layout. Every view it holds is required.
 */
public final class ButtonListBinding implements RootViewProvider {

    public final LinearLayout root;

    public final EvoButton button;

    public final ImageView icon;

    public final LinearLayout container;

    public final RecyclerView recyclerView;

    public final TextView title;

    public ButtonListBinding(LinearLayout linearLayout, EvoButton evoButton, ImageView imageView, LinearLayout linearLayout2, RecyclerView recyclerView, TextView textView) {
        this.root = linearLayout;
        this.button = evoButton;
        this.icon = imageView;
        this.container = linearLayout2;
        this.recyclerView = recyclerView;
        this.title = textView;
    }

    public static ButtonListBinding bind(View view) {
        // i tracks the id being looked up, so the error below names the first view that is
        // missing.
        int i = ViewIds.button;
        EvoButton evoButton = (EvoButton) ViewFinder.findChildViewById(view, i);
        if (evoButton != null) {
            i = ViewIds.icon;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, i);
            if (imageView != null) {
                // The root must be a LinearLayout; any other root type throws ClassCastException
                // here.
                LinearLayout linearLayout = (LinearLayout) view;
                i = ViewIds.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, i);
                if (recyclerView != null) {
                    i = ViewIds.title;
                    TextView textView = (TextView) ViewFinder.findChildViewById(view, i);
                    if (textView != null) {
                        // The root layout also serves as the content container
                        return new ButtonListBinding(linearLayout, evoButton, imageView, linearLayout, recyclerView, textView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. It reports that id by resource name, and null
        // is returned after it.
        ErrorReporter2.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    public static ButtonListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated without attaching and added only when z is true. viewGroup must be non-null
        // when z is true.
        View view = layoutInflater.inflate(LayoutIds.buttonList, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
