/*
 * Prepares a dialog fragment for injection and gives it a context tied to its component. The first
 * attach wraps the host context a single time and lazily creates a FragmentComponentManager. It
 * then calls injectGoOfflineDialog on the resulting component, guarded so it happens at most once
 * per instance. getContext, inflation and ViewModel creation then go through that same wrapper or
 * component.
 */
package uz.click.evo.ui.offline.dialog;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import uz.myid.android.sdk.GoOfflineDialog_GeneratedInjector;

public abstract class Hilt_GoOfflineDialog extends DialogFragment implements GeneratedComponentManager<Object> {
  public ContextWrapper componentContext;

  /**
   * volatile because getComponentManager reads this outside componentManagerLock; it ensures a
   * reader sees a completely constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean hasBaseContext;

  public boolean injected = false;

  /**
   * Guarded by the null check, so hasBaseContext and the wrapper are set together, once, from
   * whatever host is present at the first call.
   */
  private void initializeContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Invoked only from inside the locked section of getComponentManager, so one manager exists per
   * instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectIfNeeded() {
    if (!injected) {
      // Setting the flag ahead of injection means a failed or re-entrant attach cannot trigger a
      // second injection.
      injected = true;
      ((GoOfflineDialog_GeneratedInjector) generatedComponent()).injectGoOfflineDialog((GoOfflineDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // Only the first caller pays for the lock; the repeated null test inside it keeps concurrent
      // callers from each building a manager.
      synchronized (componentManagerLock) {
          if (componentManager == null) {
            componentManager = createComponentManager();
          }
      }
    }
    return componentManager;
  }

  @Override
  public Context getContext() {
    // A detached dialog has no superclass context, so null is returned, matching the default,
    // except when the context fix was disabled, where the stored wrapper keeps being returned.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // componentContext is null on the first attach, so this passes; on any re-attach the activity
    // behind the saved wrapper must be identical to the new one, otherwise checkState fails.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    // onAttach(Context) in the platform fragment also triggers onAttach(Activity) when there is a
    // host activity, so the calls below are often no-ops thanks to their guards.
    super.onAttach(context);
    initializeContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper for this dialog, so views inflated for it receive that
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory remains as the delegate inside the returned factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
