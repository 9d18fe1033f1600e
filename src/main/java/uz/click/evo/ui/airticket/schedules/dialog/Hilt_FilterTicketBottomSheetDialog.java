/*
 * Connects the ticket filter bottom sheet dialog to Hilt injection before its subclass uses
 * injected fields. Attaching wraps the host context, lazily creates one FragmentComponentManager,
 * and passes the dialog once to injectFilterTicketBottomSheetDialog on that component. getContext,
 * the cloned layout inflater and the default view model factory all share this component.
 */
package uz.click.evo.ui.airticket.schedules.dialog;

import androidx.viewbinding.ViewBinding;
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

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kotlin.jvm.functions.Function3;

import uz.click.evo.core.base.fragment.BaseBottomSheetDialogFragment;
import uz.myid.android.sdk.FilterTicketInjector;

public abstract class Hilt_FilterTicketBottomSheetDialog<VB extends ViewBinding> extends BaseBottomSheetDialogFragment<VB> implements
    GeneratedComponentManager {
  public ContextWrapper componentContext;

  public boolean disableGetContext;

  /**
   * volatile so the manager built inside the lock in getComponentManager is fully visible to
   * threads that skip the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_FilterTicketBottomSheetDialog(Function3 inflater) {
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

  /** Injects this dialog once, on the first attach. */
  public void injectFragment() {
    if (!injected) {
      // Flag before injecting: a repeated attach or an exception from the component never leads to
      // a second injection of this dialog.
      injected = true;
      ((FilterTicketInjector) generatedComponent())
          .injectFilterTicketBottomSheetDialog((FilterTicketBottomSheetDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null when detached and the flag is false, as it is before any wrapper is built; with
    // the flag true the earlier wrapper comes back.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper from a previous attach must belong to this same activity, otherwise checkState
    // throws IllegalStateException.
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
    // This overload has no activity check; the injected flag keeps the two overloads from
    // injecting this dialog twice.
    super.onAttach(context);
    initComponentContext();
    injectFragment();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is wrapped so view models obtained through the dialog can get
    // dependencies from its component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
     LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
     // Views inflated through the cloned inflater get a context wrapper tied to this dialog and
     // can reach its component.
     return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
