/*
 * Binds the views of the drawer layout into one holder. inflate inflates ResourceIds8.drawer, adds
 * it to a parent if asked, and then hands the root to bind. bind looks up four required children
 * and reports and returns null if any one is absent. The root view itself fills both root and
 * drawer.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import uz.click.evo.ui.navigator.view.NavigationMenuView;
import uz.click.evo.utils.MenuNavigationView;

public final class DrawerBinding implements RootViewProvider {

    public final FrameLayout contentFrame;

    public final DrawerLayout drawer;

    public final FrameLayout leftFrame;

    public final NavigationMenuView navigationMenu;

    public final MenuNavigationView navigationView;

    public final DrawerLayout root;

    public DrawerBinding(DrawerLayout root, DrawerLayout drawer, FrameLayout leftFrame, FrameLayout contentFrame, NavigationMenuView navigationMenu, MenuNavigationView navigationView) {
        this.root = root;
        this.drawer = drawer;
        this.leftFrame = leftFrame;
        this.contentFrame = contentFrame;
        this.navigationMenu = navigationMenu;
        this.navigationView = navigationView;
    }

    /**
     * Looks up children in a fixed order and stops at the first missing one. id then holds that ID
     * for the report.
     */
    public static DrawerBinding bind(View view) {
        // The cast needs the passed view to be a DrawerLayout; any other root throws
        // ClassCastException before a single lookup runs.
        DrawerLayout root = (DrawerLayout) view;
        int id = ResourceIds19.container;
        FrameLayout leftFrame = (FrameLayout) ViewFinder.findChildViewById(view, id);
        if (leftFrame != null) {
            id = ResourceIds19.contentFrame;
            FrameLayout contentFrame = (FrameLayout) ViewFinder.findChildViewById(view, id);
            if (contentFrame != null) {
                id = ResourceIds19.navigationMenu;
                NavigationMenuView navigationMenu = (NavigationMenuView) ViewFinder.findChildViewById(view, id);
                if (navigationMenu != null) {
                    id = ResourceIds19.navigationView;
                    MenuNavigationView navigationView = (MenuNavigationView) ViewFinder.findChildViewById(view, id);
                    if (navigationView != null) {
                        // root is passed twice because root and drawer are the same view.
                        // leftFrame comes from the container ID.
                        return new DrawerBinding(root, root, leftFrame, contentFrame, navigationMenu, navigationView);
                    }
                }
            }
        }
        // If report returns, callers get null here and must check for it; the views already found
        // are dropped.
        ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Inflates with no parent and attaches nothing, so the layout's root gets no layout params
     * from a parent.
     */
    public static DrawerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DrawerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is always told not to attach, so viewGroup only supplies layout params; the
        // addView below does the attaching, and it runs before bind reads the children.
        View root = layoutInflater.inflate(ResourceIds8.drawer, viewGroup, false);
        if (attachToParent) {
            // If attachToParent is true, viewGroup must not be null.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same object as the drawer field.
     */
    @Override
    public DrawerLayout getRoot() {
        return this.root;
    }
}
