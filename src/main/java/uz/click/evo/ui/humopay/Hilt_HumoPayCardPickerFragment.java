/*
 * Hooks this fragment into a Hilt fragment component that is created on first use through a
 * FragmentComponentManager. On attach it wraps the host context once and runs inject, which passes
 * the fragment a single time to the component's injectFragment. getContext and onGetLayoutInflater
 * return wrappers tied to this fragment, and the default ViewModel factory goes through Hilt.
 * Because of this, onAttach must come before inflation or any use of dependencies.
 */
package uz.click.evo.ui.humopay;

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

import kotlin.jvm.functions.Function3;

import uz.click.evo.core.base.fragment.BaseFragment;
import uz.myid.android.sdk.HumoPayCardPickerInjector;

public abstract class Hilt_HumoPayCardPickerFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile because componentManager() reads it outside the lock; it is assigned once.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Set from FragmentGetContextFix when the wrapper is created; if true, getContext still
     * returns the wrapper once the fragment's own context is null.
     */
    public boolean contextIsDefault;
    /**
     * Null until the first initContext; afterwards shared by getContext and checked by
     * onAttach(Activity).
     */
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Keeps inject to one run although both attach overloads call it.
     */
    public boolean injected = false;

    /**
     * The inflate function goes unchanged to BaseFragment, which defines its three-argument use.
     */
    public Hilt_HumoPayCardPickerFragment(Function3 inflate) {
        super(inflate);
    }

    /**
     * Builds the wrapper only on the first call and never replaces it later.
     */
    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextIsDefault = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The lock is taken only while the manager is still null, and the second null test inside it
     * ensures a single instance even under concurrent calls.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    /**
     * The flag is set before the call out, so re-entry does nothing. A ClassCastException follows
     * if the component is not a HumoPayCardPickerInjector or this object is not a
     * HumoPayCardPickerFragment.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((HumoPayCardPickerInjector) generatedComponent()).injectFragment((HumoPayCardPickerFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Example: once detached, super.getContext() is null; the result is null when contextIsDefault
     * is false and the earlier wrapper when it is true. Otherwise the wrapper is created if
     * needed.
     */
    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        if (super.getContext() == null && !this.contextIsDefault) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // uz.myid.android.sdk.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a wrapper already exists, it must wrap this exact activity, or checkState throws
        // IllegalStateException; this catches a retained fragment attached to a new activity.
        Preconditions.checkState(this.contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    /**
     * The clone uses a wrapper around the inflater's own context, so views inflated here resolve
     * to this fragment's component.
     */
    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * The base onAttach(Context) forwards to the Activity overload when an activity hosts the
     * fragment, so these two calls are usually no-ops.
     */
    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }
}
