/*
 * Gives the date filter fragment its Hilt fragment component. A FragmentComponentManager is
 * created lazily under double-checked locking. The fragment's Context and LayoutInflater are
 * wrapped so they route through that component, and default ViewModels use Hilt's fragment
 * factory. Both onAttach overloads create the context wrapper before inject, which casts the
 * component to FilterByDateComponent and calls inject with this fragment, at most once per
 * instance.
 */
package uz.click.evo.ui.reports.sidesheet;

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
import uz.myid.android.sdk.FilterByDateComponent;

public abstract class Hilt_FilterByDateFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Wrapper made by ensureContext and returned from getContext. onAttach(Activity) checks it
     * against the activity being attached.
     */
    public ContextWrapper hiltContext;
    /**
     * Holds the FragmentGetContextFix value. When true, getContext returns the wrapper even while
     * the base context is null.
     */
    public boolean contextChecked;
    /**
     * volatile so the unlocked read in getComponentManager only observes a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the component call, so a second onAttach does not repeat it.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The inner check keeps a waiting thread from building a second manager after
                // another thread has already stored one.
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

    public Hilt_FilterByDateFragment(Function3 function) {
        super(function);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((FilterByDateComponent) generatedComponent())
                    .inject((FilterByDateFragment) UnsafeCasts.unsafeCast(this));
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
        // Returns null while the base context is null (detached), unless contextChecked is true.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        ensureContext();
        return hiltContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a clone bound to a component-aware wrapper, so they see the same
        // component as getContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the base factory for this fragment's default ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = hiltContext;
        // Throws if the wrapper already points at another activity, since reusing it would keep
        // the previous host.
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
        // Both are no-ops when onAttach(Activity) already ran them for this attach.
        ensureContext();
        inject();
    }
}
