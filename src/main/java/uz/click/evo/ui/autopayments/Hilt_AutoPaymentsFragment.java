/*
 * Sets up member injection for the auto-payments fragment and gives it a context wrapper tied to
 * its component. Either onAttach overload builds the wrapper from the host context and then
 * injects members once. Injection goes through the component that a lazily created
 * FragmentComponentManager supplies. getContext, onGetLayoutInflater and the view-model factory
 * all return wrapped versions, and the shared fields make repeated attaches reuse the first
 * wrapper and skip reinjection.
 */
package uz.click.evo.ui.autopayments;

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

public abstract class Hilt_AutoPaymentsFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Null until the first initContextIfNeeded call, after which it holds the wrapper for the rest
     * of the instance's life.
     */
    public ContextWrapper componentContext;

    public volatile FragmentComponentManager componentManager;

    /**
     * Set only when the wrapper is built, so it stays false before then and getContext returns
     * null for a detached fragment.
     */
    public boolean disableGetContextFix;

    public final Object componentLock = new Object();

    /**
     * Flipped before the injector call, so a second attach never injects twice.
     */
    public boolean injected = false;

    public Hilt_AutoPaymentsFragment(Function3 inflate) {
        super(inflate);
    }

    /**
     * Runs its body only while componentContext is null, so a later host is ignored and the first
     * wrapper stays.
     */
    private void initContextIfNeeded() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Called from both onAttach overloads; the cast requires this object to be an
     * AutoPaymentsFragment, and generatedComponent creates the manager on first use.
     */
    public void inject() {
        // Members are injected only once
        if (!injected) {
            injected = true;
            ((AutoPaymentsFragment_GeneratedInjector) generatedComponent()).injectAutoPaymentsFragment(UnsafeCasts.<AutoPaymentsFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attaching, no context is reported unless the fix is disabled
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextIfNeeded();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the parent factory so view models built for this fragment go through
        // DefaultViewModelFactories.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Fails with the message if a wrapper already exists whose activity differs from the new
        // one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextIfNeeded();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped for this fragment rather than the raw inflater
        // context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked lazy creation of the component manager
        if (componentManager == null) {
            // The lock plus the volatile field make concurrent callers share one manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so super.getContext() is non-null when the wrapper is built.
        super.onAttach(context);
        initContextIfNeeded();
        inject();
    }
}
