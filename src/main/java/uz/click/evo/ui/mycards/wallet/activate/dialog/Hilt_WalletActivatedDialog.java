/*
 * Adds Hilt injection to a dialog built on BaseDialogFragment, with WalletActivatedDialog as the
 * injection target. On attach the host context is wrapped once. The fragment component, built
 * lazily by a FragmentComponentManager, then injects the dialog through
 * WalletActivatedDialogInjector. getContext returns that same wrapper, while the layout inflater
 * gets its own wrapper over the inflater. The manager is built at most once under a lock, and the
 * injected flag keeps injection to one run per instance.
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
import uz.myid.android.sdk.WalletActivatedDialogInjector;

public abstract class Hilt_WalletActivatedDialog<VB extends ViewBinding> extends BaseDialogFragment<VB> implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;
    public boolean disableGetContext;
    public final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject, and both can run during one attach; this flag makes the
     * second call do nothing.
     */
    public boolean injected = false;

    public Hilt_WalletActivatedDialog(Function3 bindingFactory) {
        super(bindingFactory);
    }

    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
            // The wrapper is built only once; a later call, even after detach, keeps the old
            // wrapper instead of wrapping a new context.
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the component call, so if injection throws, the next attach
            // does not try again.
            this.injected = true;
            ((WalletActivatedDialogInjector) generatedComponent()).injectWalletActivatedDialog((WalletActivatedDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    // Before attach this stays null unless the context fix is disabled
    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Example: after detach super.getContext() is null; with the flag false the result is
        // null, and with it true the wrapper from the earlier attach comes back.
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
        // On a second attach the kept wrapper must resolve to this same activity; otherwise the
        // state check fails before injection runs.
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
            synchronized (this.componentManagerLock) {
                // Rechecked inside the lock so that two threads that both saw null outside it
                // build only one manager; the field is volatile for the unlocked read.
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
        inject();
    }
}
