/*
 * Connects the report categories fragment to a Hilt fragment component. A FragmentComponentManager
 * is created lazily under a lock. The fragment's Context and LayoutInflater are wrapped so code
 * using them reaches that component, and default ViewModels come from Hilt's fragment factory.
 * Each onAttach overload sets up the wrapped context before inject, which casts the component to
 * ReportCategoriesComponent and passes this fragment to its inject method, at most once per
 * instance.
 */
package uz.click.evo.ui.reports.categories;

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

import kotlin.jvm.functions.Function3;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import uz.click.evo.core.base.fragment.BaseFragment;
import uz.myid.android.sdk.ReportCategoriesComponent;

public abstract class Hilt_ReportCategoriesFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Context wrapper cached by ensureContext and returned by getContext. onAttach(Activity) also
     * checks it against the new activity.
     */
    public ContextWrapper hiltContext;
    /**
     * Set from FragmentGetContextFix in ensureContext. When true, getContext no longer returns
     * null for a detached fragment.
     */
    public boolean contextChecked;
    /**
     * volatile so the lock-free first null check in getComponentManager cannot see a half-built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Flipped before the component call, so repeated attach callbacks skip it.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under componentLock. If two threads both passed the outer check, only
                // the first creates the manager, and the second returns that same instance.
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

    public Hilt_ReportCategoriesFragment(Function3 function) {
        super(function);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((ReportCategoriesComponent) generatedComponent())
                    .inject((ReportCategoriesFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    private void ensureContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no base context (not yet attached), this returns null instead of building a wrapper
        // around it, unless the contextChecked flag is set.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        ensureContext();
        return hiltContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a component-aware wrapper, so inflated views see the same
        // component as getContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the base one for this fragment's default ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = hiltContext;
        // Throws when hiltContext already wraps another activity, since the cached wrapper would
        // keep pointing at the old host.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // No-ops if onAttach(Activity) already did this during the same attach, thanks to the null
        // and injected guards.
        ensureContext();
        inject();
    }
}
