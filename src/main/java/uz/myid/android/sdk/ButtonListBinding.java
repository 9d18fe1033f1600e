/*
 * View binding for a layout with a button, an icon, a list and a title under a LinearLayout root.
 * inflate builds the layout and hands it to bind, which looks up each child by id and returns a
 * binding only when all of them are found. The root also fills the container field. When a lookup
 * fails, bind reports the first missing id by its resource name and returns null.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import uz.click.evo.utils.views.EvoButton;

public final class ButtonListBinding implements RootViewProvider {

    public final LinearLayout root;

    public final EvoButton button;

    public final ImageView icon;

    /**
     * This is the same object as root when the binding is built by bind; no separate lookup is
     * made for it.
     */
    public final LinearLayout container;

    public final RecyclerView recyclerView;

    public final TextView title;

    public ButtonListBinding(LinearLayout root, EvoButton button, ImageView icon, LinearLayout container, RecyclerView recyclerView, TextView title) {
        this.root = root;
        this.button = button;
        this.icon = icon;
        this.container = container;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    /**
     * The lookups run button, icon, recyclerView, title. For example, with the icon missing, id
     * still holds ViewIds.icon when the report runs.
     */
    public static ButtonListBinding bind(View view) {
        // id tracks the view id being looked up, so the error below names the first view that is
        // missing.
        int id = ViewIds.button;
        EvoButton evoButton = (EvoButton) ViewFinder.findChildViewById(view, id);
        if (evoButton != null) {
            id = ViewIds.icon;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, id);
            if (imageView != null) {
                // The cast happens before the remaining lookups, so a root that is not a
                // LinearLayout throws ClassCastException here.
                LinearLayout linearLayout = (LinearLayout) view;
                id = ViewIds.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = ViewIds.title;
                    TextView textView = (TextView) ViewFinder.findChildViewById(view, id);
                    if (textView != null) {
                        // The root layout also serves as the content container
                        return new ButtonListBinding(linearLayout, evoButton, imageView, linearLayout, recyclerView, textView);
                    }
                }
            }
        }
        ErrorReporter2.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * The returned binding can be null when bind finds a required view missing.
     */
    public static ButtonListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching and added only when attachToParent is true. viewGroup must be
        // non-null when attachToParent is true.
        View view = layoutInflater.inflate(LayoutIds.buttonList, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
