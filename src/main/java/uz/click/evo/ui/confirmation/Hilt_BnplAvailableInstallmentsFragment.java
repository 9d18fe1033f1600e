/*
 * Lets an abstract plain AndroidX fragment take part in Hilt injection. When attached, it builds
 * one ContextWrapper around the host context and then calls inject. inject asks a
 * FragmentComponentManager, created lazily under a lock, for the component and passes the subclass
 * instance to injectFragment. getContext hands back that wrapper, and inflation and view model
 * lookup use Hilt's wrappers over the defaults, so everything shares this fragment's component.
 */
package uz.click.evo.ui.confirmation;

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

import uz.myid.android.sdk.BnplAvailableInstallmentsFragmentComponent;

public abstract class Hilt_BnplAvailableInstallmentsFragment extends Fragment implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean hasComponentContext;
    public boolean injected;

    /**
     * Starts with injected false, so the first attach performs the injection.
     */
    public Hilt_BnplAvailableInstallmentsFragment() {
        this.injected = false;
    }

    private void initComponentContext() {
        // The wrapper is created a single time; later attaches reuse it, which is why
        // onAttach(Activity) first checks the activity.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated on the host context at wrapper creation; when true, getContext keeps
            // returning the wrapper after the framework context becomes null.
            hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null only when both the framework context is missing and the flag is false; every other
        // case builds or reuses the wrapper.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        } else {
            initComponentContext();
            return componentContext;
        }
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
        ContextWrapper wrappedActivity = componentContext;
        // An earlier wrapper must resolve to this activity; reattaching to a different activity
        // fails the state check instead of reusing the old wrapper.
        Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the component-aware wrapper, so views it inflates can reach
        // this fragment's bindings.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Volatile field with a second null check inside the lock: concurrent first calls still
        // end up sharing one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // Flipped before the component call, so only the first of the two onAttach paths
            // injects.
            injected = true;
            ((BnplAvailableInstallmentsFragmentComponent) generatedComponent()).injectFragment((BnplAvailableInstallmentsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }
}
