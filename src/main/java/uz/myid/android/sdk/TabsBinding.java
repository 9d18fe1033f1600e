/*
 * Holds typed references to ten child views of a layout with tabs and a pager, built either by
 * inflating that layout or by binding a root that is already inflated. bind looks each child up by
 * resource id in a fixed order. The first one not found is reported by resource name, and null is
 * returned. Only when all ten are found is the root cast to ConstraintLayout and the binding
 * built.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import uz.click.evo.utils.views.EvoButton;

public final class TabsBinding implements RootViewProvider {
    public final ConstraintLayout rootView;

    public final EvoButton button;

    public final Guideline guidelineStart;

    public final Guideline guidelineEnd;

    public final AppCompatImageView leftIcon;

    public final AppCompatImageView rightIcon;

    public final LinearLayout tabContainer;

    public final TabLayout tabLayout;

    public final AppCompatTextView titleText;

    public final TextView subtitleText;

    public final ViewPager2 viewPager;

    public TabsBinding(ConstraintLayout rootView, EvoButton button, Guideline guidelineStart,
                       Guideline guidelineEnd, AppCompatImageView leftIcon, AppCompatImageView rightIcon,
                       LinearLayout tabContainer, TabLayout tabLayout, AppCompatTextView titleText,
                       TextView subtitleText, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.button = button;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TabsBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add the root view where
        // it belongs.
        return inflate(inflater, null, false);
    }

    public static TabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, and the view is added by hand afterwards. A non-null parent is
        // therefore required whenever attachToParent is true, or addView is called on null.
        View root = inflater.inflate(ResourceIds8.idH, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike a cast at the start, the root's type is checked only at construction, after all ten
     * lookups have succeeded.
     */
    public static TabsBinding bind(View rootView) {
        int id;
        // Each step stores its id before searching, so after a break, id still holds the resource
        // of the view that was missing.
        missingId:
        {
            id = ResourceIds19.p0;
            EvoButton button = (EvoButton) ViewFinder.findById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIds19.M3;
            Guideline guidelineStart = (Guideline) ViewFinder.findById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = ResourceIds19.Q3;
            Guideline guidelineEnd = (Guideline) ViewFinder.findById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = ResourceIds19.B4;
            AppCompatImageView leftIcon = (AppCompatImageView) ViewFinder.findById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = ResourceIds19.a7;
            AppCompatImageView rightIcon = (AppCompatImageView) ViewFinder.findById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            // This id must resolve to a LinearLayout in this layout; a view of another type under
            // the same id makes the cast throw instead of being reported.
            id = ResourceIds19.Dd;
            LinearLayout tabContainer = (LinearLayout) ViewFinder.findById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }

            id = ResourceIds19.ch;
            TabLayout tabLayout = (TabLayout) ViewFinder.findById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = ResourceIds19.Oo;
            AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds19.ep;
            TextView subtitleText = (TextView) ViewFinder.findById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds19.ir;
            ViewPager2 viewPager = (ViewPager2) ViewFinder.findById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Throws a ClassCastException here if the root is not a ConstraintLayout, even though
            // every child was found.
            return new TabsBinding((ConstraintLayout) rootView, button, guidelineStart,
                    guidelineEnd, leftIcon, rightIcon, tabContainer, tabLayout, titleText,
                    subtitleText, viewPager);
        }
        // For example, a layout without the pager reports the name of resource ResourceIds19.ir.
        // After reporting, null is returned, so callers must check for it.
        ErrorReporter2.report("Missing required view with ID: ".concat((rootView.getResources()
                .getResourceName(id))));
        return null;
    }
}
