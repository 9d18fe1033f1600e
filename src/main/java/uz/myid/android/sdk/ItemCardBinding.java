package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import uz.click.evo.utils.views.EvoButton;

/**
 * View binding for the item_card layout. It holds the root RelativeLayout and its five child
 * views.
 */
public final class ItemCardBinding implements RootViewProvider {

    public final EvoButton actionButton;

    public final ImageView iconView;

    public final TextView amountView;

    public final RelativeLayout rootView;

    public final TextView subtitleView;

    public final TextView titleView;

    public ItemCardBinding(RelativeLayout relativeLayoutView, EvoButton evoButtonVar, ImageView ivVar, TextView textViewVar, TextView textViewVar2, TextView textViewVar3) {
        this.rootView = relativeLayoutView;
        this.actionButton = evoButtonVar;
        this.iconView = ivVar;
        this.titleView = textViewVar;
        this.subtitleView = textViewVar2;
        this.amountView = textViewVar3;
    }

    public static ItemCardBinding bind(View view) {
        // i always holds the id currently being looked up, so the error message names the first
        // missing child.
        int i = ResourceIds19.action_button;

        EvoButton buttonC = (EvoButton) ViewFinder.findChildViewById(view, i);
        if (buttonC != null) {
            i = ResourceIds19.icon;

            ImageView ivC = (ImageView) ViewFinder.findChildViewById(view, i);
            if (ivC != null) {
                i = ResourceIds19.title;

                TextView textViewC = (TextView) ViewFinder.findChildViewById(view, i);
                if (textViewC != null) {
                    i = ResourceIds19.subtitle;

                    TextView textViewC2 = (TextView) ViewFinder.findChildViewById(view, i);
                    if (textViewC2 != null) {
                        i = ResourceIds19.amount;

                        TextView textViewC3 = (TextView) ViewFinder.findChildViewById(view, i);
                        if (textViewC3 != null) {
                            // The root is cast to RelativeLayout, which the item_card root passed
                            // by inflate must be.
                            return new ItemCardBinding((RelativeLayout) view, buttonC, ivC, textViewC, textViewC2, textViewC3);
                        }
                    }
                }
            }
        }

        // When a child is missing the error is reported and null is returned, so callers must
        // handle a null binding.
        String strConcat = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        ErrorReporter2.report(strConcat);
        return null;
    }

    public static ItemCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated with attachToRoot false and added by hand only when z is true, so
        // the parent's layout params still apply.
        View viewInflate = layoutInflater.inflate(ResourceIds8.item_card, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
