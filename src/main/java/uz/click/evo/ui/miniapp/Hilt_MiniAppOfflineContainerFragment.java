package uz.click.evo.ui.miniapp;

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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


public abstract class Hilt_MiniAppOfflineContainerFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Holds the wrapper from the first attach; it is never reset, and onAttach(Activity) checks
     * new activities against it.
     */
    public ContextWrapper componentContext;

    public boolean disableGetContextFix;
    /**
     * Volatile because componentManager() reads it without the lock before the locked recheck.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    private void injectIfNecessary() {
        // The wrapper and disableGetContextFix are set together, once, from the first attach
        // context.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before any attach this returns null because the flag is still false; with the flag true,
        // a detached fragment keeps its old wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        injectIfNecessary();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A null wrapper means first attach and passes; a second attach under a different activity
        // throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with the wrapped context so inflated views reach this fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // Marked before injecting, so the two onAttach paths inject once and a failed injection is
        // not repeated.
        this.injected = true;
        ((MiniAppOfflineContainerFragment_GeneratedInjector) generatedComponent()).injectMiniAppOfflineContainerFragment((MiniAppOfflineContainerFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
        inject();
    }

    // Lazily creates the component manager using double-checked locking.
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // Only the thread that finds it still null under the lock builds the manager,
                    // so one instance is shared.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
