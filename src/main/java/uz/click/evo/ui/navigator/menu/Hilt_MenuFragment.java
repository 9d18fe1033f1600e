/*
 * Injects a menu fragment through its dependency component and gives it a context bound to that
 * component. On the first attach, the fragment wraps its host context once and lazily builds a
 * FragmentComponentManager. It then passes itself to the component's onMenuFragment call, at most
 * once per instance. getContext, the layout inflater and the default ViewModel factory all reuse
 * the same wrapper or component afterwards. The Function3 constructor argument goes to
 * BaseFragment unchanged.
 */
package uz.click.evo.ui.navigator.menu;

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
import uz.myid.android.sdk.MenuFragmentListener;

public abstract class Hilt_MenuFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
  public ContextWrapper componentContext;

  /**
   * Written only under componentManagerLock but read without it; volatile lets the unlocked first
   * check in getComponentManager see a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean hasBaseContext;

  public boolean injected = false;

  public Hilt_MenuFragment(Function3 inflate) {
    super(inflate);
  }

  /**
   * Runs its body only while componentContext is null, so the first call with a host fixes both
   * the wrapper and hasBaseContext for the rest of this instance's life.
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
      // The flag is raised before the component call, so a later onAttach on this instance never
      // injects again, even if this attempt threw.
      injected = true;
      ((MenuFragmentListener) generatedComponent()).onMenuFragment((MenuFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the common path skips the lock, and the second check inside it stops
    // two racing threads from each creating a manager.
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
    // After detach super.getContext() is null, and this returns null as a plain fragment would,
    // unless the context fix was reported disabled at init, in which case the old wrapper is still
    // handed out.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    // The superclass call comes first so that super.getContext() already holds the new host when
    // the wrapper is built below.
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // On a first attach componentContext is null and the check passes; on a re-attach, the
    // activity found inside the existing wrapper must be this exact object, or checkState fails
    // with the message shown.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    // The platform fragment's onAttach(Context) also calls onAttach(Activity) when an activity
    // hosts it, so the setup may already be done here; the null and injected guards make these
    // repeats harmless.
    super.onAttach(context);
    initializeContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflating through a clone bound to a fragment-specific wrapper gives every view built from
    // this inflater a context tied to this fragment instead of the bare host.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps, rather than replaces, the superclass factory; that factory is passed along as the
    // delegate.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
