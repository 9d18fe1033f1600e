/*
 * Hilt base for ReportsContainerFragment over BaseFragment, with the ViewBinding type and inflate
 * function passed to the base. When attached, it wraps the host context through
 * FragmentComponentManager and injects the concrete subclass via ReportsContainerFragmentInjector,
 * guarded so that injection happens once. The wrapper is cached for getContext. The component
 * manager behind generatedComponent is created on the first call.
 */
package uz.click.evo.ui.reports;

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

import uz.click.evo.core.base.fragment.BaseFragment;
import uz.myid.android.sdk.ReportsContainerFragmentInjector;

public abstract class Hilt_ReportsContainerFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;
    /**
     * Read from the Hilt flag together with the wrapper. If it is false, getContext returns null
     * whenever the fragment has no host context.
     */
    public boolean keepContextWhenDetached;
    public final Object componentManagerLock = new Object();
    public volatile FragmentComponentManager componentManager;
    /**
     * Both onAttach overloads end in injectOnce, and this flag makes the second call a no-op.
     */
    public boolean injected;

    public Hilt_ReportsContainerFragment(Function3 inflate) {
        super(inflate);
        injected = false;
    }

    /**
     * Lazy: only the first call with no wrapper computes the wrapper and the flag. Every later
     * call keeps them.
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
            // The flag is set before the injector runs. The component is cast to this fragment's
            // injector, which fills the concrete subclass.
            ReportsContainerFragmentInjector that = (ReportsContainerFragmentInjector) generatedComponent();
            ReportsContainerFragment reportscontainerfragment = (ReportsContainerFragment) UnsafeCasts.unsafeCast(this);
            that.injectReportsContainerFragment(reportscontainerfragment);
        }
    }

    @Override
    public Context getContext() {
        // With no host and the flag off, null is returned rather than a wrapper, and no wrapper is
        // built.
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
        // If a wrapper already exists, its activity must be the one being attached. Otherwise the
        // state check fails, because the wrapper would still point at the old activity.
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
        // Clones the inflater with a context wrapped for this fragment, so inflation goes through
        // the Hilt wrapper.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Double-checked creation: the lock-free read on the volatile field serves calls after the
     * first, and the locked recheck prevents two managers.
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
     * Called only from getComponentManager, at most once per instance and under its lock.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

}
