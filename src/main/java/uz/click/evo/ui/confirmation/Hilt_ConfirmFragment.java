/*
 * Adds Hilt component support to an abstract fragment base that is built from a view binding
 * inflate function and passed on to BaseFragment. Attaching wraps the host context in a
 * component-aware ContextWrapper and then injects once. In inject, the component is taken from a
 * lazily created FragmentComponentManager, cast to ConfirmFragmentComponent and given the subclass
 * instance through injectFragment. getContext returns the stored wrapper, and the layout inflater
 * and default ViewModel factory are wrapped by Hilt to resolve against the same component.
 */
package uz.click.evo.ui.confirmation;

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
import uz.myid.android.sdk.ConfirmFragmentComponent;

public abstract class Hilt_ConfirmFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean hasComponentContext;
    public boolean injected;

    /**
     * The inflate function goes straight to BaseFragment, and the injected flag starts false so
     * the first attach will inject.
     */
    public Hilt_ConfirmFragment(Function3 inflate) {
        super(inflate);
        this.injected = false;
    }

    private void initComponentContext() {
        if (componentContext == null) {
            // Uses the framework context through super, because the local override would re-enter
            // this method.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Captured once with the wrapper; a true result makes getContext keep returning the
            // wrapper even after detach.
            hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // Set ahead of the component call, so the second onAttach overload and any later
            // attach skip injection.
            injected = true;
            ((ConfirmFragmentComponent) generatedComponent()).injectFragment((ConfirmFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // The only null case is a missing framework context with the flag false; otherwise the
        // wrapper is created if absent and returned.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        } else {
            initComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = componentContext;
        // When a wrapper already exists, the activity it leads to must match the one now
        // attaching, or the state check fails.
        Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Swaps in a component-aware wrapper on a copy of the inflater, so views inflated for this
        // fragment can reach its bindings.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: after the first call has set the volatile field, later calls
        // return without taking the lock.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        this.inject();
    }
}
