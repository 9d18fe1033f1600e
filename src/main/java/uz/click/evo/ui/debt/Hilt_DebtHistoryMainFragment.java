/*
 * Connects a BaseFragment subclass to Hilt by handing the instance to
 * injectDebtHistoryMainFragment on its fragment component during attach. getComponentManager
 * lazily creates a FragmentComponentManager for this fragment, and generatedComponent returns that
 * manager's component. ensureContext builds the matching ContextWrapper once. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory then hand out Hilt-aware versions of
 * what the base class provides.
 */
package uz.click.evo.ui.debt;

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
import uz.myid.android.sdk.DebtHistoryMainFragmentInjector;

public abstract class Hilt_DebtHistoryMainFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public boolean contextInjected;
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must follow super.onAttach, which sets the base context that ensureContext wraps.
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // A null base context alone gives null only while contextInjected is false; otherwise the
        // stored wrapper is returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Resolves through getComponentManager, so the first call here creates the manager as a
        // side effect.
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called at most once per instance, from inside the lock in getComponentManager; the manager
     * keeps this fragment so it can build the component.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Blocks reuse across activities: the check fails when the stored wrapper belongs to a
        // different activity than the one now attaching.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public void inject() {
        if (!injectionDone) {
            // The flag flips before the component call, so injection is not retried on a later
            // attach even if this attempt throws.
            injectionDone = true;
            ((DebtHistoryMainFragmentInjector) generatedComponent())
                    .injectDebtHistoryMainFragment((DebtHistoryMainFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_DebtHistoryMainFragment(Function3 inflate) {
        // The inflate function goes to BaseFragment unchanged.
        super(inflate);
    }
}
