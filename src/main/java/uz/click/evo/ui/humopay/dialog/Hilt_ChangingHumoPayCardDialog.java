/*
 * Makes this dialog fragment a Hilt component holder. The FragmentComponentManager is created on
 * first demand. Attaching builds a context wrapper once and calls inject, which gives the dialog a
 * single time to the component's onChangingCardDialog. getContext and onGetLayoutInflater then
 * return wrappers tied to this dialog, and the ViewModel factory is routed through Hilt, so
 * onAttach must precede view inflation and any use of dependencies.
 */
package uz.click.evo.ui.humopay.dialog;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import uz.myid.android.sdk.ChangingCardDialogListener;

public abstract class Hilt_ChangingHumoPayCardDialog extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the check outside the lock in componentManager() sees a complete object; it is
     * written only once.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Captured from FragmentGetContextFix with the wrapper; when true, getContext returns the
     * wrapper even after the dialog's own context is gone.
     */
    public boolean contextIsDefault;
    /**
     * Created by the first initContext and then reused; onAttach(Activity) compares it with the
     * new host.
     */
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Keeps the component callback to one run, since both attach overloads call inject.
     */
    public boolean injected = false;

    /**
     * After the first call the wrapper is fixed and later calls leave it untouched.
     */
    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextIsDefault = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Uses double-checked locking, so only the first callers take the lock, and the inner test
     * prevents a second manager.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The flag is raised before dispatch, so a nested call is a no-op. The casts fail with
     * ClassCastException unless the component is a ChangingCardDialogListener and this object is a
     * ChangingHumoPayCardDialog.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ChangingCardDialogListener) generatedComponent()).onChangingCardDialog((ChangingHumoPayCardDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * With no fragment context, the result depends on the flag. For example, after detach it is
     * null if contextIsDefault is false, or the earlier wrapper if it is true.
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
        // An existing wrapper must belong to this same activity, otherwise checkState throws
        // IllegalStateException.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    /**
     * The dialog's inflater is cloned over a wrapper of its own context, so inflated views reach
     * this dialog's component.
     */
    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * When an activity hosts the dialog, the base call reaches the Activity overload first, which
     * leaves these calls with nothing to do.
     */
    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }
}
