/*
 * Sets up Hilt injection for a bottom-sheet dialog built on a base class that inflates a VB view
 * binding. Each onAttach call first prepares a context wrapper and then injects fields once
 * through a component manager that is created lazily with double-checked locking. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory reuse that wrapper and component. The
 * activity check in onAttach(Activity) requires that the dialog is never reattached to a different
 * host.
 */
package uz.click.evo.ui.premium.dialog;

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

import uz.click.evo.core.base.fragment.BaseBottomSheetDialogFragment;
import uz.myid.android.sdk.TurnOffPremiumComponent;

public abstract class Hilt_TurnOffPremiumBottomSheetDialog<VB extends ViewBinding> extends BaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Declared volatile because componentManager reads it outside the lock.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * This is null until the first initializeComponentContext call and is reused after that.
     */
    public ContextWrapper componentContext;
    /**
     * It is false until the first initialization, which is what makes getContext return null
     * before any attach.
     */
    public boolean disableGetContextFix;
    public boolean injected = false;

    /**
     * The binding inflater is passed to BaseBottomSheetDialogFragment as it is.
     */
    public Hilt_TurnOffPremiumBottomSheetDialog(Function3 inflate) {
        super(inflate);
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // The wrapper and the flag are both taken from the same base context in this single
            // pass.
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checking again under the lock means only one manager is built, even when threads
                // race.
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

    public void inject() {
        // The flag is set first, so calling inject again does nothing. The cast requires this to
        // be a TurnOffPremiumBottomSheetDialog.
        if (!this.injected) {
            this.injected = true;
            ((TurnOffPremiumComponent) generatedComponent()).injectTurnOffPremiumBottomSheetDialog((TurnOffPremiumBottomSheetDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // After a detach, the base context becomes null, so this returns null unless the flag read
        // at initialization disabled the fix. In that case, the cached wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is layered over the one from super, which stays the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The first use goes through componentManager, so the manager is created at that point.
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // With no earlier wrapper, the check passes. With one bound to another activity,
        // checkState fails.
        if (contextWrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning keeps the base inflater's settings and makes the fragment's component visible to
        // the views it inflates.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        // Repeating the wrapper and inject calls here costs nothing after the first attach,
        // because both are guarded.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
}
