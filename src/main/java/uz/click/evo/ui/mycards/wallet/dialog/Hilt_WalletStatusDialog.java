/*
 * Wires Hilt injection into WalletStatusDialog, a view-binding dialog based on BaseDialogFragment.
 * Injection goes through a binder: the fragment component is cast to WalletStatusBinder, and
 * bindWalletStatus receives the dialog. That component comes from a FragmentComponentManager built
 * lazily under a lock. Injection is triggered from onAttach after the host context has been
 * wrapped once. getContext returns the kept wrapper, and the inflater is cloned over its own
 * wrapper.
 */
package uz.click.evo.ui.mycards.wallet.dialog;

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
import uz.myid.android.sdk.WalletStatusBinder;

public abstract class Hilt_WalletStatusDialog<VB extends ViewBinding> extends BaseDialogFragment<VB> implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;
    public boolean disableGetContext;
    public final Object componentManagerLock = new Object();
    /**
     * Limits inject to one run even though both onAttach overloads call it.
     */
    public boolean injected = false;

    public Hilt_WalletStatusDialog(Function3 bindingFactory) {
        super(bindingFactory);
    }

    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Settles for good whether getContext may return the wrapper when no base context is
            // present.
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.injected) {
            // The flag goes up before bindWalletStatus runs, so an exception there is not followed
            // by a second attempt.
            this.injected = true;
            ((WalletStatusBinder) generatedComponent()).bindWalletStatus((WalletStatusDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    // Before attach this stays null unless the context fix is disabled
    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Example: once detached, the base context is null; a false flag gives null, and a true
        // flag gives the wrapper kept from the first attach.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeComponentContext();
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
        ContextWrapper contextWrapper = this.contextWrapper;
        // Guards against reattaching this instance to another activity: with a kept wrapper, its
        // activity must equal the one passed in.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            // The lock is taken only while no manager exists; once the volatile field is set,
            // callers read it without locking.
            synchronized (this.componentManagerLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        // An overridable hook; whatever it returns is cached by componentManager and never
        // replaced.
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
}
