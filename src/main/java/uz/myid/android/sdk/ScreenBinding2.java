package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import uz.click.evo.utils.views.EvoButton;

/**
 * View binding for screenLayout. Every child view is required, and the root must be a
 * ConstraintLayout.
 */
public final class ScreenBinding2 implements RootViewProvider {
    public final EvoButton button;
    public final TextView caption;
    public final LinearLayout container;
    public final AppCompatImageView endIcon;
    public final TextView endGuideline;
    public final RelativeLayout header;
    public final TextView hint;
    public final AppCompatImageView icon;
    public final EditText input;
    public final ConstraintLayout label;
    public final TextView startGuideline;
    public final TextView startIcon;
    public final Guideline subtitle;
    public final Guideline title;

    /**
     * Parameters are positional. The two Guidelines, two image views and five TextViews share
     * types, so swapping them compiles but binds the wrong views.
     */
    public ScreenBinding2(ConstraintLayout constraintLayout, EvoButton evoButton, EditText editText, Guideline guideline, Guideline guideline2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, LinearLayout linearLayout, RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.label = constraintLayout;
        this.button = evoButton;
        this.input = editText;
        this.title = guideline;
        this.subtitle = guideline2;
        this.icon = appCompatImageView;
        this.endIcon = appCompatImageView2;
        this.container = linearLayout;
        this.header = relativeLayout;
        this.startGuideline = textView;
        this.endGuideline = textView2;
        this.startIcon = textView3;
        this.hint = textView4;
        this.caption = textView5;
    }

    /**
     * Looks views up in a fixed order and stops at the first one missing. id always holds the last
     * requested ID, so the error names exactly the missing view.
     */
    public static ScreenBinding2 bind(View view) {
        int id = ResourceIds19.button;
        EvoButton evoButton = (EvoButton) ViewFinder.findChildViewById(view, id);
        if (evoButton != null) {
            id = ResourceIds19.input;
            EditText editText = (EditText) ViewFinder.findChildViewById(view, id);
            if (editText != null) {
                id = ResourceIds19.title;
                Guideline guideline = (Guideline) ViewFinder.findChildViewById(view, id);
                if (guideline != null) {
                    id = ResourceIds19.subtitle;
                    Guideline guideline2 = (Guideline) ViewFinder.findChildViewById(view, id);
                    if (guideline2 != null) {
                        id = ResourceIds19.icon;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
                        if (appCompatImageView != null) {
                            id = ResourceIds19.endIcon;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
                            if (appCompatImageView2 != null) {
                                id = ResourceIds19.container;
                                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
                                if (linearLayout != null) {
                                    id = ResourceIds19.header;
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(view, id);
                                    if (relativeLayout != null) {
                                        id = ResourceIds19.startGuideline;
                                        TextView textView = (TextView) ViewFinder.findChildViewById(view, id);
                                        if (textView != null) {
                                            id = ResourceIds19.endGuideline;
                                            TextView textView2 = (TextView) ViewFinder.findChildViewById(view, id);
                                            if (textView2 != null) {
                                                id = ResourceIds19.startIcon;
                                                TextView textView3 = (TextView) ViewFinder.findChildViewById(view, id);
                                                if (textView3 != null) {
                                                    id = ResourceIds19.hint;
                                                    TextView textView4 = (TextView) ViewFinder.findChildViewById(view, id);
                                                    if (textView4 != null) {
                                                        id = ResourceIds19.caption;
                                                        TextView textView5 = (TextView) ViewFinder.findChildViewById(view, id);
                                                        if (textView5 != null) {
                                                            // The cast throws ClassCastException if the root is
                                                            // not a ConstraintLayout.
                                                            return new ScreenBinding2((ConstraintLayout) view, evoButton, editText, guideline, guideline2, appCompatImageView, appCompatImageView2, linearLayout, relativeLayout, textView, textView2, textView3, textView4, textView5);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws if id is not a valid resource. null is returned only if
        // reportError returns normally.
        ErrorReporter2.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static ScreenBinding2 inflate(LayoutInflater layoutInflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params until it
        // is added to a parent.
        return inflateWithParent(layoutInflater, null, false);
    }

    public static ScreenBinding2 inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false. With true, inflate would return the parent, while bind
        // needs the inflated root. Attaching is done by hand below.
        View viewInflate = layoutInflater.inflate(ResourceIds8.screenLayout, viewGroup, false);
        // When z is true, viewGroup must be non-null, or addView throws NullPointerException.
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        // label is the root view that was passed to bind.
        return this.label;
    }
}
