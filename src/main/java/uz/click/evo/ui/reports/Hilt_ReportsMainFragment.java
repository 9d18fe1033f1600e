/*
 * Hilt base for ReportsMainFragment over BaseFragment, which receives the binding type and inflate
 * function. On attach, it wraps the host context with FragmentComponentManager and injects the
 * concrete ReportsMainFragment through ReportsMainFragmentInjector, once per instance. getContext
 * serves the cached wrapper. The component manager behind generatedComponent is made on first use.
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
import uz.myid.android.sdk.ReportsMainFragmentInjector;

public abstract class Hilt_ReportsMainFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;
    /**
     * Hilt flag value captured with the wrapper. When it is false, a detached fragment's
     * getContext yields null instead of the wrapper.
     */
    public boolean keepContextWhenDetached;
    public final Object componentManagerLock = new Object();
    public volatile FragmentComponentManager componentManager;
    /**
     * Keeps injectOnce to one run, although both attach overloads reach it.
     */
    public boolean injected;

    public Hilt_ReportsMainFragment(Function3 inflate) {
        super(inflate);
        injected = false;
    }

    /**
     * Only acts while no wrapper exists. The first host context seen decides both the wrapper and
     * the flag.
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
            // The flag is set first. The component is then cast to this fragment's injector, which
            // fills the concrete subclass's members.
            ReportsMainFragmentInjector component = (ReportsMainFragmentInjector) generatedComponent();
            ReportsMainFragment reportsmainfragment = (ReportsMainFragment) UnsafeCasts.unsafeCast(this);
            component.injectReportsMainFragment(reportsmainfragment);
        }
    }

    @Override
    public Context getContext() {
        // No host and the flag off gives null, and no wrapper is built from a missing context.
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
        // Passes on the first attach, when no wrapper exists. A later attach to another activity
        // fails the state check, because the wrapper keeps the earlier one.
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
        // Inflation goes through a cloned inflater whose context is the Hilt wrapper for this
        // fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * The lock is taken only while the manager is unset. The inner recheck makes concurrent first
     * callers share one manager.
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
     * Reached only from getComponentManager, at most once per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

}
