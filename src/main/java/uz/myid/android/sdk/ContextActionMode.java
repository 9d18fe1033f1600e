/*
 * Implements an action mode on top of an ActionBarContextView: title, subtitle and custom view are
 * written to and read from that bar, while menu events are forwarded to a BaseActionMode.Callback.
 * The constructor builds a MenuBuilder on the bar's context and registers this object as its
 * callback, so item selections and menu mode changes come back through onMenuItemSelected and
 * onMenuModeChange. finish notifies the callback at most once.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public class ContextActionMode extends BaseActionMode implements MenuBuilder.Callback {
    public Context context;
    public ActionBarContextView actionBarView;
    /**
     * Held weakly so this mode does not keep the view alive; getCustomView returns null once the
     * view is collected or when none was set.
     */
    public WeakReference customView;
    public BaseActionMode.Callback callback;
    public MenuBuilder menu;
    /**
     * Set on the first finish so that later calls do not fire onDestroyActionMode again.
     */
    public boolean finished;
    /**
     * Kept from the constructor, but isTitleOptional reads the bar rather than this field.
     */
    public boolean titleOptional;

    public ContextActionMode(Context context, ActionBarContextView actionBarView, BaseActionMode.Callback callback, boolean titleOptional) {
        this.context = context;
        this.actionBarView = actionBarView;
        this.callback = callback;
        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items default to showing as actions when space
        // allows.
        MenuBuilder builder = new MenuBuilder(actionBarView.getContext()).setDefaultShowAsAction(1);
        this.menu = builder;
        builder.setCallback(this);
        this.titleOptional = titleOptional;
    }

    @Override
    public void finish() {
        if (!this.finished) {
            this.finished = true;
            this.callback.onDestroyActionMode(this);
        }
    }

    @Override
    public View getCustomView() {
        WeakReference weakReference = this.customView;
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public Menu getMenu() {
        return this.menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        return new ContextMenuInflater(this.actionBarView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return this.actionBarView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return this.actionBarView.getTitle();
    }

    @Override
    public void invalidate() {
        // Re-runs the callback's prepare step against the same menu so it can update its items.
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public boolean isTitleOptional() {
        return this.actionBarView.j();
    }

    @Override
    public void setCustomView(View view) {
        this.actionBarView.setCustomView(view);
        this.customView = view != null ? new WeakReference(view) : null;
    }

    @Override
    public void setSubtitle(int resId) {
        // Resolves the string through the stored context, then uses the CharSequence overload.
        setSubtitle(this.context.getString(resId));
    }

    @Override
    public void setSubtitle(CharSequence charSequence) {
        this.actionBarView.setSubtitle(charSequence);
    }

    @Override
    public void setTitle(int resId) {
        setTitle(this.context.getString(resId));
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        this.actionBarView.setTitle(charSequence);
    }

    @Override
    public void setTitleOptional(boolean optional) {
        super.setTitleOptional(optional);
        this.actionBarView.setTitleOptional(optional);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        return this.callback.onActionItemClicked(this, menuItem);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
        // The callback prepares the menu before the bar is told of the change.
        invalidate();
        this.actionBarView.l();
    }
}
