/*
 * Connects this bottom sheet fragment to a Hilt fragment component, which is built lazily by a
 * FragmentComponentManager. Attaching builds a context wrapper once and runs inject, which hands
 * the fragment a single time to the component's onDebtSheetReady. After that, getContext and
 * onGetLayoutInflater return wrappers bound to this fragment, and ViewModels come from a
 * Hilt-routed factory, so onAttach has to run before views are inflated or dependencies are used.
 */
package uz.click.evo.ui.debt.dialog;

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
import uz.myid.android.sdk.DebtSheetListener;

public abstract class Hilt_DebtActionBottomSheetDialog<VB extends ViewBinding> extends BaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Built at most once by componentManager(); volatile so the unlocked read there sees a fully
     * constructed manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Read from the FragmentGetContextFix flag when the wrapper is first built; when true,
     * getContext keeps returning the old wrapper after the fragment has lost its own context.
     */
    public boolean contextIsDefault;
    /**
     * Stays null until initContext first runs, then is reused by every getContext call and
     * compared against the host in onAttach(Activity).
     */
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject, and this flag keeps the component callback to one run
     * per instance.
     */
    public boolean injected = false;

    public Hilt_DebtActionBottomSheetDialog(Function3 inflate) {
        super(inflate);
    }

    /**
     * Only the first call builds the wrapper, so it stays tied to the first host context.
     */
    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextIsDefault = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the manager exists, and the
     * inner test stops two threads from each creating one.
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
     * The flag is set before the callback, so a re-entrant call returns at once. The casts throw
     * ClassCastException if the component does not implement DebtSheetListener or this instance is
     * not a DebtActionBottomSheetDialog.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((DebtSheetListener) generatedComponent()).onDebtSheetReady((DebtActionBottomSheetDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Returns null only when the fragment has no context and the flag is off. Example: after
     * detach super.getContext() is null, so with contextIsDefault false the result is null, and
     * with true it is the wrapper built earlier.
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
        // The identity check makes checkState throw IllegalStateException when an existing wrapper
        // belongs to a different activity, as with a fragment kept across activity re-creation.
        Preconditions.checkState(this.contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    /**
     * The inflater is cloned over a wrapper of its own context, so views inflated for this
     * fragment can reach its component.
     */
    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * The fragment library's onAttach(Context) calls the Activity overload when there is a host
     * activity, so the work usually happens there and these calls find nothing left to do.
     */
    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }
}
