/*
 * Adds Hilt injection to UserAntiFraudDialog, a Material bottom sheet dialog. Attaching wraps the
 * host context once. The dialog is then injected through UserAntiFraudDialogInjector, reached from
 * the fragment component of a FragmentComponentManager built on first use. The same wrapper
 * answers getContext, and a separate wrapper sits under the cloned layout inflater. The manager,
 * the wrapper and the injected flag each change only once per instance.
 */
package uz.click.evo.ui.navigator.dialog;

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

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import uz.myid.android.sdk.UserAntiFraudDialogInjector;

public abstract class Hilt_UserAntiFraudDialog extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    /**
     * Volatile because componentManager reads it before taking the lock.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;
    public boolean disableGetContext;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only here, once, from the base context present when the wrapper is made.
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Before attach this stays null unless the context fix is disabled
    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Example: after detach the base context is null, so with the flag false this returns null
        // even though a wrapper still exists.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the superclass factory, which stays the fallback for view models
        // that Hilt does not supply.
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
        // A kept wrapper whose activity differs from the new one means the instance is being
        // attached to a new host; the check then throws before injection.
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
                if (this.componentManagerInstance == null) {
                    // The inner null check stops a second manager from being built when two
                    // threads pass the outer check together.
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set first, so a second onAttach overload and any failed injection both
            // skip the component call later.
            this.injected = true;
            ((UserAntiFraudDialogInjector) generatedComponent()).injectUserAntiFraudDialog((UserAntiFraudDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
}
