/*
 * Prepares WalletActivationFailedNotIdentifiedDialog for Hilt injection while keeping
 * BaseDialogFragment, a view-binding base class. The first attach wraps the host context and
 * injects the dialog through the fragment component. That component is reached via a
 * FragmentComponentManager created on demand and cast to
 * WalletActivationFailedNotIdentifiedDialogInjector. getContext hands out the wrapper, and the
 * layout inflater is cloned over its own wrapper. The wrapper, the manager and the injected flag
 * are each set once and never reset here.
 */
package uz.click.evo.ui.mycards.wallet.activate.dialog;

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
import uz.myid.android.sdk.WalletActivationFailedNotIdentifiedDialogInjector;

public abstract class Hilt_WalletActivationFailedNotIdentifiedDialog<VB extends ViewBinding> extends BaseDialogFragment<VB> implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;
    public boolean disableGetContext;
    /**
     * Used only to serialise the first creation of componentManagerInstance.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_WalletActivationFailedNotIdentifiedDialog(Function3 bindingFactory) {
        super(bindingFactory);
    }

    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Captured once, at the moment the wrapper is built, from the base context.
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.injected) {
            // Marking first means a failure inside the component call leaves the flag true, so no
            // retry happens.
            this.injected = true;
            ((WalletActivationFailedNotIdentifiedDialogInjector) generatedComponent()).injectWalletActivationFailedNotIdentifiedDialog((WalletActivationFailedNotIdentifiedDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    // Before attach this stays null unless the context fix is disabled
    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // The null return applies only while the fix is enabled; when it is disabled, a detached
        // fragment still gets the wrapper made on its first attach.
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
        // Checked only when a wrapper already exists; reattaching to another activity then throws,
        // while the same activity passes.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Each call makes a new wrapper over the inflater, separate from contextWrapper, so views
        // inflated from it resolve to this fragment.
        return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentManagerLock) {
                // The second check inside the lock keeps two threads that raced past the first
                // check from building two managers.
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // super.onAttach(context) can reach onAttach(Activity) first; in that case both calls here
        // find their work done and return.
        inject();
    }
}
