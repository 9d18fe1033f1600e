/*
 * Wires this fragment into a Hilt fragment component, which a FragmentComponentManager creates on
 * first request. During attach it builds one context wrapper and runs inject, which passes the
 * fragment to the component's injectFragment exactly once per instance. Afterwards getContext and
 * onGetLayoutInflater return wrappers tied to this fragment, and the ViewModel factory goes
 * through Hilt, so onAttach must run before inflation or any use of dependencies.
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
import uz.myid.android.sdk.CitizenUzInjector;

public abstract class Hilt_CitizenUzFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so componentManager() can test it without the lock and still see a fully built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Taken from FragmentGetContextFix with the wrapper; when true, getContext keeps returning the
     * wrapper after the fragment's context is null.
     */
    public boolean contextIsDefault;
    /**
     * Built once by initContext, then shared by getContext and compared with the host in
     * onAttach(Activity).
     */
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Keeps injection to one run, since both onAttach overloads reach inject.
     */
    public boolean injected = false;

    /**
     * Passes inflate unchanged to BaseFragment.
     */
    public Hilt_CitizenUzFragment(Function3 inflate) {
        super(inflate);
    }

    /**
     * Only the first call has an effect, so the wrapper stays bound to the first host context.
     */
    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextIsDefault = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked creation: a lock only on the first calls, and a re-test inside it so
     * concurrent callers share one manager.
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
     * The flag is set before the callback to block re-entry. The casts throw ClassCastException
     * unless the component is a CitizenUzInjector and this object is a CitizenUzFragment.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((CitizenUzInjector) generatedComponent()).injectFragment((CitizenUzFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Returns null only when the fragment has no context and the flag is false. For example, after
     * detach with contextIsDefault true, it returns the earlier wrapper instead.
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
        // If a wrapper exists, its activity must be this very one, or checkState throws
        // IllegalStateException.
        Preconditions.checkState(this.contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    /**
     * The clone wraps the inflater's own context, so views inflated for this fragment resolve
     * through its component.
     */
    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * With a host activity, the base call reaches the Activity overload first, so these calls
     * normally find the work already done.
     */
    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }
}
