/*
 * Binds an action button layout: bind looks up three required children inside a ConstraintLayout
 * root and wraps them with the root in one object, whose getRoot returns that root. Lookups run in
 * a fixed order, and the first one that comes back null stops the chain.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import uz.click.evo.utils.views.EvoButton;

/**
 * A view binding of an action button layout.
 */
public final class ActionButtonBinding implements RootViewProvider
{
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EvoButton actionButton;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final TextView titleView;

    public ActionButtonBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull EvoButton actionButton,
            @NonNull AppCompatImageView iconView,
            @NonNull TextView titleView
    )
    {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return this.rootView;
    }

    public static ActionButtonBinding bind(@NonNull View rootView)
    {
        int id;
        // The labeled block sends every failed lookup to one report, and id holds the ID of the
        // lookup that failed; for example, a missing icon leaves id set to the icon ID, so the
        // message names that view.
        missingId:
        {
            id = ResourceIds19.actionButton;
            EvoButton actionButton = (EvoButton) ViewFinder.findChildViewById(rootView, id);
            if (actionButton != null)
            {
                id = ResourceIds19.iconView;
                AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
                if (iconView != null)
                {
                    id = ResourceIds19.titleView;
                    TextView titleView = (TextView) ViewFinder.findChildViewById(rootView, id);
                    if (titleView != null)
                    {
                        // The root is cast to ConstraintLayout here, so a root of another type
                        // throws ClassCastException even when all three children exist.
                        return new ActionButtonBinding((ConstraintLayout) rootView, actionButton, iconView, titleView);
                    }
                }
            }
            break missingId;
        }
        // The resource name is looked up only on the failure path, and null is returned if the
        // report call returns.
        ErrorReporter2.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
