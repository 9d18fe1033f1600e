/*
 * View binding for the checkout_item layout: bind finds the action button, icon and title under a
 * root LinearLayout, and inflate creates the layout and then binds it.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import uz.click.evo.utils.views.EvoButton;

public final class CheckoutItemBinding implements RootViewProvider {

    public final LinearLayout root;
    public final EvoButton button;
    public final ImageView imageView;
    public final LinearLayout layout;
    public final TextView textView;

    public CheckoutItemBinding(LinearLayout root, EvoButton button, ImageView imageView, LinearLayout layout, TextView textView) {
        this.root = root;
        this.button = button;
        this.imageView = imageView;
        this.layout = layout;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static CheckoutItemBinding bind(View view) {
        int id;
        id = R.id.action_button;
        EvoButton button = ViewFinder.findView(view, id);
        // Each required child is checked in turn; the first missing one is reported by its
        // resource name, and bind returns null rather than a partial binding.
        if (button == null) {
            ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

            return null;
        }
        id = R.id.icon_image;
        ImageView imageView = ViewFinder.findView(view, id);
        if (imageView == null) {
            ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
           return null;
        }
        // The layout field is the root view itself, so root and layout name the same LinearLayout.
        LinearLayout layout = (LinearLayout) view;

        id = R.id.title_text;
        TextView textView = ViewFinder.findView(view, id);
        if (textView == null) {
            ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        return new CheckoutItemBinding((LinearLayout) view, button, imageView, layout, textView);
    }

    public static CheckoutItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the item view itself, which bind needs; attaching
        // here would return the parent instead.
        View view = inflater.inflate(R.layout.checkout_item, parent, false);
        CheckoutItemBinding binding;
        if (attachToParent) {
            parent.addView(view);
        }

        // If bind returns null while attachToParent is true, the view has already been added to
        // the parent.
        binding = bind(view);
        return binding;
    }
}
