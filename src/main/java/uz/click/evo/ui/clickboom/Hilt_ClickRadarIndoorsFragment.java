/*
 * Gives an abstract AndroidX fragment base its Hilt component and injects it when it is attached.
 * Both onAttach overloads first wrap the host context in a component-aware ContextWrapper and then
 * call inject. inject gets the component from a lazily built FragmentComponentManager and passes
 * the subclass instance to injectFragment. getContext returns that same wrapper. Layout inflation
 * and the default ViewModel factory go through Hilt's wrappers, so views and view models resolve
 * against this fragment's component.
 */
package uz.click.evo.ui.clickboom;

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

import uz.myid.android.sdk.ClickRadarIndoorsFragmentComponent;

public abstract class Hilt_ClickRadarIndoorsFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    public boolean hasComponentContext;
    public boolean injected = false;

    private void initComponentContext() {
        // Runs only while no wrapper exists, so the first host context seen is the one kept for
        // the rest of the fragment's life.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Reads super.getContext() and not this class's override, because the override calls
            // back into this method.
            this.hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while the fragment is detached and the flag is false; with the flag
        // true, an already built wrapper keeps being returned after detach.
        if (super.getContext() == null && !this.hasComponentContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper kept from an earlier attach must lead back to this same activity; otherwise
        // the check fails instead of silently keeping a wrapper around the old host.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking on the volatile field: concurrent first calls still create only
        // one manager, and later calls skip the lock entirely.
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

    public void inject() {
        if (!this.injected) {
            // The flag is set before the component call, so a second pass through either onAttach
            // overload injects nothing.
            this.injected = true;
            ((ClickRadarIndoorsFragmentComponent) generatedComponent()).injectFragment((ClickRadarIndoorsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }
}
