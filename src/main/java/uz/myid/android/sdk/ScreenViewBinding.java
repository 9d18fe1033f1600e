/*
 * Binds a RelativeLayout-rooted screen to typed references for two buttons, an icon and two text
 * views. inflate inflates Layouts.screenView without attaching it, adds it to the parent when
 * asked, and then calls bind. bind looks up each child by ID in a fixed order. The first missing
 * child stops the search, its resource name is passed to ErrorReporter2.report, and null is
 * returned if that call returns, so callers must handle a null binding.
 */
package uz.myid.android.sdk;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import uz.click.evo.utils.views.EvoButton;
import uz.click.evo.utils.views.EvoStrokeButton;
import androidx.viewbinding.ViewBindings;

public final class ScreenViewBinding implements RootViewProvider {
    public final EvoButton primaryButton;
    
    public final RelativeLayout rootView;
    
    public final EvoStrokeButton secondaryButton;
    
    /**
     * The constructor does no null checks; bind only calls it once all five children have been
     * found.
     */
    public ScreenViewBinding(RelativeLayout rootView, EvoButton primaryButton, EvoStrokeButton secondaryButton, AppCompatImageView icon, TextView titleText, TextView descriptionText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.icon = icon;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
    
    /**
     * Lookups run primary button, secondary button, icon, title, description. If titleText is
     * missing, id becomes ViewIds.titleText and descriptionText is never looked up.
     */
    public static ScreenViewBinding bind(View view) {
        int id;
        EvoButton primaryButton = (EvoButton)ViewBindings.findChildViewById(view, ViewIds.primaryButton);
        if (primaryButton != null) {
            EvoStrokeButton secondaryButton = (EvoStrokeButton)ViewBindings.findChildViewById(view, ViewIds.secondaryButton);
            if (secondaryButton != null) {
                AppCompatImageView icon = (AppCompatImageView)ViewBindings.findChildViewById(view, ViewIds.icon);
                if (icon != null) {
                    TextView titleText = (TextView)ViewBindings.findChildViewById(view, ViewIds.titleText);
                    if (titleText != null) {
                        TextView descriptionText = (TextView)ViewBindings.findChildViewById(view, ViewIds.descriptionText);
                        // The root view is cast to RelativeLayout, so a layout with another root
                        // type fails with ClassCastException even when every child is present.
                        if (descriptionText != null)
                            return new ScreenViewBinding((RelativeLayout)view, primaryButton, secondaryButton, icon, titleText, descriptionText);
                        id = ViewIds.descriptionText;
                    } else {
                        id = ViewIds.titleText;
                    }
                } else {
                    id = ViewIds.icon;
                }
            } else {
                id = ViewIds.secondaryButton;
            }
        } else {
            id = ViewIds.primaryButton;
        }
        Resources resources = view.getResources();
        ErrorReporter2.report("Missing required view with ID: ".concat(resources.getResourceName(id)));
        return null;
    }
    
    public static ScreenViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater use the parent's layout params.
        // Attaching is done by hand, so parent must be non-null when attachToParent is true.
        View view = inflater.inflate(Layouts.screenView, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }
    
    public final AppCompatImageView icon;
    
    public final TextView titleText;
    
    public final TextView descriptionText;
    
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
