/*
 * Typed holder for a layout that has a centering tab layout and a view pager under a
 * ConstraintLayout root. bind finds both children by id and reports the id of the first one
 * missing. inflate creates the layout, optionally attaches it, then binds it.
 */
package uz.myid.android.sdk;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import uz.click.evo.utils.CenteringTabLayout;

public final class TabbedPagerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CenteringTabLayout tabLayout;
    public final ViewPager viewPager;

    public TabbedPagerBinding(ConstraintLayout rootView, CenteringTabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static TabbedPagerBinding bind(View view) {
        // As in the status card binding, id tracks the current lookup, so the error names
        // whichever child was not found.
        int id = ResourceIds19.tabLayout;
        CenteringTabLayout centeringTabLayout = (CenteringTabLayout) ViewFinder.findChildViewById(view, id);
        if (centeringTabLayout != null) {
            id = ResourceIds19.viewPager;
            ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(view, id);
            if (viewPager != null) {
                // The bound view must itself be a ConstraintLayout, or the cast throws
                // ClassCastException.
                return new TabbedPagerBinding((ConstraintLayout) view, centeringTabLayout, viewPager);
            }
        }
        ErrorReporter2.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static TabbedPagerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false lets viewGroup supply layout params. addView then
        // attaches the view only when asked.
        View inflate = layoutInflater.inflate(ResourceIds8.tabbedPagerLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
