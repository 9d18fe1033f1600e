/*
 * Starts an action mode of the requested type on a view by delegating to the view itself, through
 * one shared instance.
 */
package uz.myid.android.sdk;

import android.view.ActionMode;
import android.view.View;

public final class ActionModeStarter {
    public static final ActionModeStarter instance = new ActionModeStarter();

    public final ActionMode startActionMode(View view, ActionMode.Callback callback, int type) {
        return view.startActionMode(callback, type);
    }
}
