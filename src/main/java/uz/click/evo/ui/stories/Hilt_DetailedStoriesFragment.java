/*
 * Connects a fragment to Hilt field injection. On attach it wraps the host context once and then
 * injects this instance, as a DetailedStoriesFragment, through
 * DetailedStoriesFragment_GeneratedInjector.injectDetailedStoriesFragment, taken from a lazily
 * built FragmentComponentManager. getContext and onGetLayoutInflater hand out the wrapper in place
 * of the bare host, and the ViewModel factory is layered on the inherited one. The context must be
 * set up before inject runs.
 */
package uz.click.evo.ui.stories;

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

public abstract class Hilt_DetailedStoriesFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    public ContextWrapper baseContext;
    /**
     * Volatile is needed so that the double-checked locking publishes a complete manager across
     * threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    /**
     * Read by getContext once the host context is gone; when true, the cached wrapper is still
     * returned.
     */
    public boolean usesLegacyContext;

    public Hilt_DetailedStoriesFragment(Function3 inflate) {
        super(inflate);
    }

    /**
     * Guarded by the null check, so the first host context decides the wrapper for this instance's
     * lifetime.
     */
    private void initializeContext() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.usesLegacyContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects dependencies only on the first attach.
    public void inject() {
        if (!this.injected) {
            // Flag first, then the call, so a throwing injection is skipped on later attaches.
            this.injected = true;
            ((DetailedStoriesFragment_GeneratedInjector) generatedComponent()).injectDetailedStoriesFragment(UnsafeCasts.<DetailedStoriesFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.usesLegacyContext) {
            return null;
        }
        initializeContext();
        return this.baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // The fast unlocked path is taken once the manager is set; the locked second check
        // prevents duplicate creation.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // Passes only when no wrapper exists yet or when the wrapper's activity is the one
        // attaching.
        Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // No host check in this overload; the guarded steps do nothing if the Activity overload
        // already ran them.
        initializeContext();
        inject();
    }
}
