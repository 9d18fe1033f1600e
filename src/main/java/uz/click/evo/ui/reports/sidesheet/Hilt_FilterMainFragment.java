/*
 * Hooks the main filter fragment into a Hilt fragment component. The FragmentComponentManager is
 * built lazily and is shared by generatedComponent and the context wrappers. The fragment's
 * Context and LayoutInflater are wrapped so lookups go through that component, and default
 * ViewModels go through Hilt's fragment factory. Attaching prepares the wrapped context and then
 * calls inject, which casts the component to FilterMainComponent and passes this fragment to its
 * inject, at most once per instance.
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
import uz.myid.android.sdk.FilterMainComponent;

public abstract class Hilt_FilterMainFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Context wrapper created once in ensureContext, returned by getContext, and compared with the
     * new activity in onAttach(Activity).
     */
    public ContextWrapper hiltContext;
    /**
     * Set from FragmentGetContextFix. When true, getContext skips its null return for a detached
     * fragment.
     */
    public boolean contextChecked;
    /**
     * volatile so the lock-free check in getComponentManager never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set first, so repeated attach callbacks do not call the component twice.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock, so of two racing threads only the first creates the
                // manager and the other reuses it.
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

    public Hilt_FilterMainFragment(Function3 function) {
        super(function);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((FilterMainComponent) generatedComponent())
                    .inject((FilterMainFragment) UnsafeCasts.unsafeCast(this));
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
        // No base context means the fragment is detached, so this returns null instead of a
        // wrapper, unless contextChecked is true.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        ensureContext();
        return hiltContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses a component-aware wrapper, so inflated views share getContext's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory in Hilt's for this fragment's ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = hiltContext;
        // Fails when the cached wrapper belongs to a different activity, since it would keep the
        // old host.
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
        // The guards make these calls return at once if onAttach(Activity) already ran them for
        // this attach.
        ensureContext();
        inject();
    }
}
