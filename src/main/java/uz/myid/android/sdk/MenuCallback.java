/*
 * Callback notified when an item of an androidx MenuBuilder is selected or hovered.
 */
package uz.myid.android.sdk;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuCallback {
    void onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void onMenuItemHovered(MenuBuilder menu, MenuItem item);
}
