package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import uz.click.evo.ui.navigator.view.NavigationMenuView;
import uz.click.evo.utils.MenuNavigationView;

/**
 * View binding for the drawer layout. Root and drawer are the same view.
 */
public final class DrawerBinding implements RootViewProvider {

    public final FrameLayout contentFrame;

    public final DrawerLayout drawer;

    public final FrameLayout leftFrame;

    public final NavigationMenuView navigationMenu;

    public final MenuNavigationView navigationView;

    public final DrawerLayout root;

    public DrawerBinding(DrawerLayout drawerLayout, DrawerLayout drawerLayout2, FrameLayout frameLayout, FrameLayout frameLayout2, NavigationMenuView navigationMenuView, MenuNavigationView menuNavigationView) {
        this.root = drawerLayout;
        this.drawer = drawerLayout2;
        this.leftFrame = frameLayout;
        this.contentFrame = frameLayout2;
        this.navigationMenu = navigationMenuView;
        this.navigationView = menuNavigationView;
    }

    /**
     * Looks up children in a fixed order and stops at the first missing one. i then holds that ID
     * for the report.
     */
    public static DrawerBinding bind(View view) {
        // The root must itself be a DrawerLayout, or this cast throws before any lookup.
        DrawerLayout drawerLayout = (DrawerLayout) view;
        int i = ResourceIds19.container;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view, i);
        if (frameLayout != null) {
            i = ResourceIds19.contentFrame;
            FrameLayout frameLayout2 = (FrameLayout) ViewFinder.findChildViewById(view, i);
            if (frameLayout2 != null) {
                i = ResourceIds19.navigationMenu;
                NavigationMenuView navigationMenuView = (NavigationMenuView) ViewFinder.findChildViewById(view, i);
                if (navigationMenuView != null) {
                    i = ResourceIds19.navigationView;
                    MenuNavigationView menuNavigationView = (MenuNavigationView) ViewFinder.findChildViewById(view, i);
                    if (menuNavigationView != null) {
                        // drawerLayout is passed twice because root and drawer are the same view.
                        // leftFrame comes from the container ID.
                        return new DrawerBinding(drawerLayout, drawerLayout, frameLayout, frameLayout2, navigationMenuView, menuNavigationView);
                    }
                }
            }
        }
        ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // Null is returned only if report returns normally.
        return null;
    }

    public static DrawerBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the inflated view gets no layout params from a parent and is not
        // attached.
        return inflate(layoutInflater, null, false);
    }

    public static DrawerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that bind always gets the inflated layout, not the parent.
        View viewInflate = layoutInflater.inflate(ResourceIds8.drawer, viewGroup, false);
        if (z) {
            // If z is true, viewGroup must not be null.
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public DrawerLayout getRoot() {
        return this.root;
    }
}
