/*
 * Hilt base for ReportContainerComposeFragment, extending a plain Fragment with no binding. It
 * wraps the host context via FragmentComponentManager and injects the concrete fragment through
 * ReportContainerComposeFragmentInjector when first attached. getContext and initContext share one
 * lazily made wrapper. generatedComponent reads a component manager that is created on first call.
 */
package uz.click.evo.ui.reports;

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

import uz.myid.android.sdk.ReportContainerComposeFragmentInjector;

public abstract class Hilt_ReportContainerComposeFragment extends Fragment implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;
    /**
     * Decides what getContext returns after detach: null when this is false, the cached wrapper
     * when it is true.
     */
    public boolean keepContextWhenDetached;
    public final Object componentManagerLock = new Object();
    public volatile FragmentComponentManager componentManager;
    /**
     * Set by the first injectOnce, so the second onAttach overload does not inject again.
     */
    public boolean injected;

    public Hilt_ReportContainerComposeFragment() {
        injected = false;
    }

    /**
     * Does nothing once a wrapper exists. The wrapper and the flag are computed together from the
     * current host context.
     */
    private void initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.keepContextWhenDetached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            // The flag is flipped first. The generated component is then cast to the injector
            // interface and used to inject the concrete subclass.
            ReportContainerComposeFragmentInjector that = (ReportContainerComposeFragmentInjector) generatedComponent();
            ReportContainerComposeFragment reportcontainercomposefragment = (ReportContainerComposeFragment) UnsafeCasts.unsafeCast(this);
            that.injectReportContainerComposeFragment(reportcontainercomposefragment);
        }
    }

    @Override
    public Context getContext() {
        // Detached with the flag off: null is returned, and no wrapper is created from a null
        // context.
        if (super.getContext() == null && !this.keepContextWhenDetached) {
            return null;
        }
        initContext();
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
        ContextWrapper contextWrapper = this.componentContext;
        // Re-attaching to a different activity than the one inside the existing wrapper fails this
        // check. The first attach, with no wrapper yet, always passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The returned inflater is a clone whose context wraps this fragment for Hilt. The
        // original inflater is left unchanged.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * The volatile read skips the lock once the manager exists. The second null check inside the
     * lock keeps racing first calls to one creation.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Used only by getComponentManager, which calls it at most once per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

}
