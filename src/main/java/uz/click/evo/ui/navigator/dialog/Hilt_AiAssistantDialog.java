/*
 * Gives AiAssistantDialog Hilt injection on top of the plain androidx DialogFragment, with no
 * view-binding factory involved. On attach the host context is wrapped once. The dialog is then
 * injected through AiAssistantDialogInjector, taken from the fragment component of a lazily
 * created FragmentComponentManager. getContext returns the wrapper, and onGetLayoutInflater gives
 * the inflater a wrapper of its own. Manager creation is locked, and injection is limited to one
 * run per instance.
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

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import uz.myid.android.sdk.AiAssistantDialogInjector;

public abstract class Hilt_AiAssistantDialog extends DialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Created on the first attach and kept afterwards; nothing in this class sets it back to null.
     */
    public ContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;
    public boolean disableGetContext;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Sampled from the base context only when the wrapper is first made.
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Before attach this stays null unless the context fix is disabled
    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // A detached fragment gets null here while the fix is enabled; with the fix disabled, the
        // earlier wrapper keeps being returned.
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
        // Reattaching to a different activity fails this check; attaching to the same activity, or
        // with no wrapper yet, passes.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a wrapper over the inflater itself, distinct from contextWrapper, so
        // inflated views can reach this fragment.
        return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentManagerLock) {
                // Rechecked under the lock so that concurrent first callers share one manager.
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

    public void inject() {
        if (!this.injected) {
            // Set before injecting, so a failed injection is not repeated by a later attach.
            this.injected = true;
            ((AiAssistantDialogInjector) generatedComponent()).injectAiAssistantDialog((AiAssistantDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // A repeat within the same attach, after onAttach(Activity), finds the wrapper and the
        // flag already set and does nothing.
        inject();
    }
}
