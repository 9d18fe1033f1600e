/*
 * View binding for the menu_item layout. inflate creates the view, and bind looks up the five
 * required child views by id and keeps them in final fields beside the root LinearLayout. If any
 * child is missing, its resource name is reported and null is returned instead of a binding.
 */
package uz.myid.android.sdk;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import uz.click.evo.utils.views.EvoButton;

public final class MenuItemBinding2 implements ViewBinding {
    public final LinearLayout root;

    public final EvoButton actionButton;

    public final ImageView icon;

    public final LinearLayout container;

    public final TextView titleText;

    public final TextView subtitleText;

    public MenuItemBinding2(LinearLayout rootView, EvoButton actionButton, ImageView icon,
                          LinearLayout container, TextView titleText, TextView subtitleText) {
        this.root = rootView;
        this.actionButton = actionButton;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static MenuItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false uses parent only for layout parameters; the view is added to parent
        // below only when attachToParent is true.
        View view = inflater.inflate(R.layout.menu_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MenuItemBinding2 bind(View rootView) {
        // id is set before each lookup, so when one fails it still holds the id of the first
        // missing view for the report below.
        int id = R.id.action_button;
        EvoButton actionButton = (EvoButton) ViewFinder.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.icon;
            ImageView icon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.container;
                LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                if (container != null) {
                    id = R.id.title_text;
                    TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.subtitle_text;
                        TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            // The root is cast to LinearLayout, so the layout's root view must be
                            // one.
                            return new MenuItemBinding2((LinearLayout) rootView, actionButton, icon, container, titleText,
                                    subtitleText);
                        }
                    }
                }
            }
        }

        // Reached when any lookup returned null, so callers of bind and inflate must handle a null
        // result.
        ErrorReporter2.report("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
        return null;
    }
}
