/*
 * View binding for a form layout rooted at a FrameLayout. inflate builds the view tree, and bind
 * pulls nine required children out of it by id into final fields. bind checks the children one at
 * a time and reports the first missing id through ErrorReporter2.fail. The root view is stored as
 * both container and overlay. getRoot hands back that root so callers can attach or show the whole
 * layout.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import uz.click.evo.utils.views.EvoButton;

public final class EvoFormBinding implements RootViewProvider {

    public final EvoButton button;

    public final LinearLayout footer;

    public final LinearLayout bottomBar;

    public final ImageView icon;

    public final AppCompatImageView iconAction;

    public final EditText input;

    /**
     * When built by bind, this is the same FrameLayout as container.
     */
    public final FrameLayout overlay;

    public final FrameLayout contentFrame;

    public final TextView subtitleText;

    /**
     * The root of the layout, which bind also passes in as overlay.
     */
    public final FrameLayout container;

    public final TextView titleText;

    public EvoFormBinding(FrameLayout container, EvoButton button, EditText input, FrameLayout overlay, LinearLayout bottomBar, FrameLayout contentFrame, ImageView icon, AppCompatImageView iconAction, LinearLayout footer, TextView titleText, TextView subtitleText) {
        this.container = container;
        this.button = button;
        this.input = input;
        this.overlay = overlay;
        this.bottomBar = bottomBar;
        this.contentFrame = contentFrame;
        this.icon = icon;
        this.iconAction = iconAction;
        this.footer = footer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Children are looked up in a fixed order and the first missing one stops the chain; id always
     * holds the id last looked up.
     */
    public static EvoFormBinding bind(View view) {
        // Example: if button and input exist but bottomBar is missing, id ends as
        // ResourceIds4.bottomBar and the message names that resource.
        int id = ResourceIds4.button;
        EvoButton button = (EvoButton) ViewFinder.findChildViewById(view, id);
        if (button != null) {
            id = ResourceIds4.input;
            EditText input = (EditText) ViewFinder.findChildViewById(view, id);
            if (input != null) {
                // The cast comes only after button and input are found, so a root that is not a
                // FrameLayout throws ClassCastException here instead of reaching the missing-view
                // report.
                FrameLayout root = (FrameLayout) view;
                id = ResourceIds4.bottomBar;
                LinearLayout bottomBar = (LinearLayout) ViewFinder.findChildViewById(view, id);
                if (bottomBar != null) {
                    id = ResourceIds4.contentFrame;
                    FrameLayout contentFrame = (FrameLayout) ViewFinder.findChildViewById(view, id);
                    if (contentFrame != null) {
                        id = ResourceIds4.icon;
                        ImageView icon = (ImageView) ViewFinder.findChildViewById(view, id);
                        if (icon != null) {
                            id = ResourceIds4.iconAction;
                            AppCompatImageView iconAction = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
                            if (iconAction != null) {
                                id = ResourceIds4.footer;
                                LinearLayout footer = (LinearLayout) ViewFinder.findChildViewById(view, id);
                                if (footer != null) {
                                    id = ResourceIds4.titleText;
                                    TextView titleText = (TextView) ViewFinder.findChildViewById(view, id);
                                    if (titleText != null) {
                                        id = ResourceIds4.subtitleText;
                                        TextView subtitleText = (TextView) ViewFinder.findChildViewById(view, id);
                                        if (subtitleText != null) {
                                            // root fills both the first (container) and fourth
                                            // (overlay) constructor arguments.
                                            return new EvoFormBinding(root, button, input, root, bottomBar, contentFrame, icon, iconAction, footer, titleText, subtitleText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        ErrorReporter2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // Null comes back only if fail returns normally.
        return null;
    }

    /**
     * Inflated unattached and then added by hand when attachToParent is true; viewGroup must then be non-null.
     */
    public static EvoFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup while attach is false lets the inflater build layout params from the
        // parent without adding the view; viewGroup may be null when attachToParent is false.
        View root = layoutInflater.inflate(ResourceIds8.evoFormLayout, viewGroup, false);
        if (attachToParent) {
            // The view is added before bind runs, so it stays in the parent even if a child turns
            // out to be missing.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.container;
    }
}
