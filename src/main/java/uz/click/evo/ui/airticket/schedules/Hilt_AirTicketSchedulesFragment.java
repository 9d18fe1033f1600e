/*
 * Connects the schedules fragment to Hilt injection so its fields are ready before the subclass
 * runs. On attach it wraps the host context, lazily creates one FragmentComponentManager, and
 * passes the fragment once to onSchedulesFragment on that component. getContext, the cloned layout
 * inflater and the default view model factory all go through the same component.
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
import uz.myid.android.sdk.ScheduleFragmentListener;

public abstract class Hilt_AirTicketSchedulesFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
  public ContextWrapper componentContext;

  public boolean disableGetContext;

  /**
   * volatile so the unlocked first check in getComponentManager never sees a partly built manager
   * from another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_AirTicketSchedulesFragment(Function3 inflater) {
    super(inflater);
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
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
      // Set before the component call, so neither a repeated attach nor a failed injection injects
      // this instance a second time.
      injected = true;
      ((ScheduleFragmentListener) generatedComponent())
          .onSchedulesFragment((AirTicketSchedulesFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // A detached fragment gets null while the flag is false, which always holds before the first
    // wrapper; with the flag true it keeps getting its earlier wrapper.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Any earlier wrapper has to resolve to the activity now attaching; a different one makes
    // checkState throw IllegalStateException.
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
    // Unlike the Activity overload this performs no check; the injected flag makes the second of
    // two overload calls a no-op.
    super.onAttach(context);
    initComponentContext();
    injectFragment();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so view models requested through it can take dependencies from
    // this fragment's component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
     LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
     // Cloning the inflater around this fragment's wrapper lets inflated views reach its
     // component.
     return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
