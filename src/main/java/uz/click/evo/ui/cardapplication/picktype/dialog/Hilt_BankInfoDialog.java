/*
 * Base layer for a bank-info dialog that gives the dialog a Hilt-wrapped context, inflater and
 * view-model factory, and runs its generated member injector once it attaches. The wrapper and the
 * get-context flag come from the host context on the first attach. Injection casts the lazily
 * built component to the dialog's generated injector interface. Later calls reuse the same
 * wrapper, manager and flag.
 */
package uz.click.evo.ui.cardapplication.picktype.dialog;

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

import uz.click.evo.core.base.fragment.BaseDialogFragment;

public abstract class Hilt_BankInfoDialog<VB extends ViewBinding> extends BaseDialogFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Null before the first attach; after that it keeps the wrapper built from the first host
     * context.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Shared lock that makes the lazy manager creation run once across threads.
     */
    public final Object componentManagerLock;
    public boolean disableGetContextFix;
    /**
     * Prevents a second injection when both onAttach overloads run or the dialog reattaches.
     */
    public boolean injected;

    public Hilt_BankInfoDialog(Function3 inflate) {
        super(inflate);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    private void initializeContext() {
        if (this.componentContext == null) {
            // Skipped on reattach, so the wrapper still points at the first activity, which
            // onAttach(Activity) verifies.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Hands this dialog to its injector only once.
    public void inject() {
        if (!this.injected) {
            // Flagged before the injector call, so the nested onAttach(Activity) call made by
            // androidx's onAttach(Context) is harmless.
            this.injected = true;
            ((BankInfoDialog_GeneratedInjector) generatedComponent()).injectBankInfoDialog(UnsafeCasts.<BankInfoDialog>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // The flag is false until first initialization, so a detached, uninitialized dialog gets
        // null; after a true flag, the cached wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory decorates the base one for view models requested by this dialog.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Goes through getComponentManager, so the component is created on first use.
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        ContextWrapper contextWrapper = this.componentContext;
        // Only a dialog that already has a wrapper can trip this check.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        // Stops an instance that outlived its activity from attaching to a new one with the old
        // wrapper.
        Preconditions.checkArgument(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater's context is a wrapper bound to this dialog, so inflated views reach
        // its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The check is repeated inside the lock because another thread may have created
                // the manager after the first check.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
