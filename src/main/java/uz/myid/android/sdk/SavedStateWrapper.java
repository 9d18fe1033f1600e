/*
 * Wraps a SavedStateDelegate built either from a saved Bundle or from a NavBackStackEntry plus its
 * destination's arguments, and forwards state queries to it. createViewModelState rebuilds a
 * back-stack entry from the stored bundle. It first gives that bundle the navigation context's
 * class loader so stored values can be read back.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

public final class SavedStateWrapper {
    public final SavedStateDelegate delegate;

    public SavedStateWrapper(Bundle savedState) {
        // Setting this class's loader before the delegate reads the bundle lets app parcelables
        // inside it be unparcelled.
        savedState.setClassLoader(SavedStateWrapper.class.getClassLoader());
        this.delegate = new SavedStateDelegate(savedState);
    }

    public SavedStateWrapper(NavBackStackEntry entry) {
        this.delegate = new SavedStateDelegate(entry, entry.getDestination().getArguments());
    }

    public final Bundle getBundle() {
        return this.delegate.getBundle();
    }

    public final int getSavedStateId() {
        return this.delegate.getSavedStateId();
    }

    public final String getSavedStateKey() {
        return this.delegate.getSavedStateKey();
    }

    public final NavBackStackEntry createViewModelState(NavContext navContext, NavDestination destination, Lifecycle.State hostLifecycleState, NavControllerViewModel viewModel) {
        Bundle bundleCopy = getBundle();
        // A null stored bundle is passed on as null and skips the class-loader step.
        return this.delegate.createViewModelState(navContext, destination, bundleCopy != null ? withClassLoader(bundleCopy, navContext) : null, hostLifecycleState, viewModel);
    }

    public final Bundle withClassLoader(Bundle stateBundle, NavContext navContext) {
        Context context = navContext.getContext();
        stateBundle.setClassLoader(context != null ? context.getClassLoader() : null);
        return stateBundle;
    }

    public final Bundle getSavedState() {
        return this.delegate.getSavedState();
    }
}
