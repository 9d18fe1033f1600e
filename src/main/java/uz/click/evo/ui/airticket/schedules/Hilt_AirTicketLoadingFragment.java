/*
 * Connects the air-ticket loading fragment to Hilt injection before its subclass uses injected
 * fields. Attaching wraps the host context, lazily creates a single FragmentComponentManager, and
 * passes the fragment once to injectAirTicketLoadingFragment on that component. getContext, the
 * cloned layout inflater and the default view model factory all share this component.
 */
package uz.click.evo.ui.airticket.schedules;

import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kotlin.jvm.functions.Function3;

import uz.click.evo.core.base.fragment.BaseFragment;
import uz.myid.android.sdk.AirTicketLoadingInjector;

public abstract class Hilt_AirTicketLoadingFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
  public ContextWrapper componentContext;

  public boolean disableGetContext;

  /**
   * volatile is what makes the lock-guarded double check in getComponentManager publish a fully
   * constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_AirTicketLoadingFragment(Function3 inflater) {
    super(inflater);
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Evaluated once, together with the wrapper; later changes to the host context do not update
      // it.
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Creates the manager that holds this fragment's component. */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Lazily creates the component manager, double-checked under a lock. */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Injects this fragment once, on the first attach. */
  public void injectFragment() {
    if (!injected) {
      // Marked first so that an exception or a repeated attach leaves the instance injected at
      // most once.
      injected = true;
      ((AirTicketLoadingInjector) generatedComponent())
          .injectAirTicketLoadingFragment((AirTicketLoadingFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context and the flag false, including every call before the first wrapper
    // exists, this returns null; otherwise the stored wrapper is returned.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper from an earlier attach must map to the same activity, or checkState throws
    // IllegalStateException.
    ContextWrapper wrapper = componentContext;
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initComponentContext();
    injectFragment();
  }

  @Override
  public void onAttach(Context context) {
    // No activity check runs here; the injected flag stops the two onAttach overloads from
    // injecting twice.
    super.onAttach(context);
    initComponentContext();
    injectFragment();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
     LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
     // The inflater is cloned around a wrapper for this fragment so inflated views can reach its
     // component.
     return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
