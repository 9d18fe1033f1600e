/*
 * Makes this dialog fragment hold a Hilt fragment component, which is built on first use by a
 * FragmentComponentManager. Attaching wraps the host context once and runs inject, which passes
 * the fragment a single time to the component's onPassportScanReady. getContext and
 * onGetLayoutInflater then return wrappers bound to this fragment, and the ViewModel factory goes
 * through Hilt, so onAttach must come before views are inflated or dependencies are used.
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

import uz.click.evo.core.base.fragment.BaseDialogFragment;
import uz.myid.android.sdk.PassportScanCallback;

public abstract class Hilt_PassportScanFragment<VB extends ViewBinding> extends BaseDialogFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null test in componentManager() sees a complete manager; it is
     * assigned only once.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Recorded from FragmentGetContextFix when the wrapper is built; when true, getContext returns
     * the wrapper even with no fragment context.
     */
    public boolean contextIsDefault;
    /**
     * Null until the first initContext, then reused and checked against later host activities.
     */
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Stops the double call that the two onAttach overloads would otherwise cause.
     */
    public boolean injected = false;

    /**
     * The inflate function is passed straight to BaseDialogFragment.
     */
    public Hilt_PassportScanFragment(Function3 inflate) {
        super(inflate);
    }

    /**
     * Creates the wrapper only while none exists, so later attaches keep the first one.
     */
    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextIsDefault = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Uses double-checked locking, so locking happens only until the manager exists, and the inner
     * test keeps it to a single instance.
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
     * The flag is set first, so a nested call does nothing. The casts fail with ClassCastException
     * unless the component is a PassportScanCallback and this object is a PassportScanFragment.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PassportScanCallback) generatedComponent()).onPassportScanReady((PassportScanFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * With no fragment context, the result is null if contextIsDefault is false. For example,
     * after detach with the flag true, the earlier wrapper is returned instead.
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
        // An existing wrapper must wrap this same activity, otherwise checkState throws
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
     * When an activity hosts the fragment, the base onAttach(Context) calls the Activity overload
     * first, which leaves these calls with nothing to do.
     */
    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }
}
