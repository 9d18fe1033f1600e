/*
 * Builds the item action listener as an ItemActionController from the context, tracker DAO and
 * navigator.
 */
package uz.myid.android.sdk;

import android.content.Context;

public abstract class ControllerFactory {
    public static ItemActionListener create(Context context, TrackerDao trackerDao, AppNavigator navigator, ScopeHolder coroutineScope) {
        return new ItemActionController(context, trackerDao, navigator);
    }
}
