/*
 * Attaches this fragment to a Hilt fragment component supplied by a lazily created
 * FragmentComponentManager. On attach, a single context wrapper is made and inject hands the
 * fragment once to the component's injectFragment. After that, getContext and onGetLayoutInflater
 * return wrappers bound to this fragment, and ViewModel creation is routed through Hilt, so
 * onAttach must precede view inflation and dependency access.
 */
package uz.click.evo.ui.identification.identificationdata.passport;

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
import uz.myid.android.sdk.ForeignerInjector;

public abstract class Hilt_ForeignerFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Written once inside the lock; volatile so the check outside it in componentManager() is
     * reliable.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Set from the FragmentGetContextFix flag along with the wrapper; when true, getContext goes
     * on returning the wrapper after the fragment's own context has become null.
     */
    public boolean contextIsDefault;
    /**
     * Created by the first initContext and reused after that; onAttach(Activity) checks it against
     * the new host.
     */
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Ensures the component callback runs once, although inject is called from both attach
     * overloads.
     */
    public boolean injected = false;

    /**
     * The inflate function is forwarded as is to BaseFragment.
     */
    public Hilt_ForeignerFragment(Function3 inflate) {
        super(inflate);
    }

    /**
     * Leaves an existing wrapper in place, so it keeps pointing at the first host.
     */
    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextIsDefault = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The outer test avoids the lock once the manager exists, and the inner test prevents two
     * threads from each making one.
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
     * Raising the flag before dispatch makes a re-entrant call a no-op. A ClassCastException is
     * thrown if the component is not a ForeignerInjector or this object is not a
     * ForeignerFragment.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ForeignerInjector) generatedComponent()).injectFragment((ForeignerFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Example: after detach super.getContext() is null; the result is null when contextIsDefault
     * is false and the old wrapper when it is true.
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
        // checkState throws IllegalStateException when the activity behind an existing wrapper
        // differs from this one, as with a fragment retained across activity re-creation.
        Preconditions.checkState(this.contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    /**
     * The inflater is cloned over a wrapper of its own context, so inflated views can reach this
     * fragment's component.
     */
    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * The base onAttach(Context) calls the Activity overload when there is a host activity, so
     * these two calls are usually no-ops.
     */
    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }
}
