/*
 * Connects the offline transfers fragment to its dependency component and supplies a context
 * scoped to that component. Attaching wraps the host context once, creates the
 * FragmentComponentManager lazily, and calls injectOfflineTransfersFragment with this fragment, at
 * most one time per instance. From then on getContext, the inflater and the default ViewModel
 * factory reuse that wrapper and component. The constructor forwards its Function3 to BaseFragment
 * without touching it.
 */
package uz.click.evo.ui.offline.transfers;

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

public abstract class Hilt_OfflineTransfersFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
  public ContextWrapper componentContext;

  /**
   * Marked volatile since getComponentManager checks it before taking componentManagerLock;
   * without it a thread might observe a half-built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean hasBaseContext;

  /**
   * Set to true at the start of the first injection attempt and never reset.
   */
  public boolean injected = false;

  public Hilt_OfflineTransfersFragment(Function3 inflate) {
    super(inflate);
  }

  /**
   * Work is skipped once a wrapper exists, so the first host seen decides both the wrapper and
   * hasBaseContext.
   */
  private void initializeContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectIfNeeded() {
    if (!injected) {
      // Because this flag flips before the component call, an exception during injection will not
      // be followed by a retry on the next attach.
      injected = true;
      ((OfflineTransfersFragment_GeneratedInjector) generatedComponent()).injectOfflineTransfersFragment((OfflineTransfersFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // Most calls return without locking; the inner null test makes sure racing first callers end
    // up sharing one manager.
    if (componentManager == null) {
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
    // With no superclass context, which is the case after detach, null is returned unless the
    // context fix was disabled, in which case the previously made wrapper comes back instead.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    // Calling super before wrapping ensures super.getContext() refers to the newly attached host.
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // The first attach always passes because componentContext is still null; after that the
    // wrapper's activity must be the very same object as the incoming one, or checkState fails.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    // The platform fragment's onAttach(Context) forwards to onAttach(Activity) when hosted by an
    // activity, so these guarded calls may find nothing left to do.
    super.onAttach(context);
    initializeContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater around a wrapper for this fragment makes inflated views carry that
    // wrapper as their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Rather than discarding the superclass factory, the code passes it in as the delegate for the
    // returned one.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
