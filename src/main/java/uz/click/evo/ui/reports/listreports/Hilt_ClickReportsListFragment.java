/*
 * Sets up Hilt support for the click reports list fragment. It creates a FragmentComponentManager
 * on first use, under double-checked locking. It also wraps the fragment's Context and
 * LayoutInflater so they resolve through that component, and routes default ViewModel creation
 * through Hilt's fragment factory. Both onAttach overloads build the context wrapper first and
 * then call inject, which casts the component to ClickReportsListComponent and calls its inject
 * with this fragment, at most once per instance.
 */
package uz.click.evo.ui.reports.listreports;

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
import uz.myid.android.sdk.ClickReportsListComponent;

public abstract class Hilt_ClickReportsListFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Wrapped context made once by ensureContext and returned by getContext. onAttach(Activity)
     * uses it to detect a change of host activity.
     */
    public ContextWrapper hiltContext;
    /**
     * Holds the FragmentGetContextFix result. When true, getContext returns the wrapper even while
     * the base context is null.
     */
    public boolean contextChecked;
    /**
     * volatile so getComponentManager's unlocked read only sees a completely constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set first in inject, so later attach callbacks do not call the component again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The repeated check under the lock means only one thread creates the manager. A
                // thread that waited on the lock finds it already set and reuses it.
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

    public Hilt_ClickReportsListFragment(Function3 function) {
        super(function);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((ClickReportsListComponent) generatedComponent())
                    .inject((ClickReportsListFragment) UnsafeCasts.unsafeCast(this));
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
        // A null base context means the fragment is not attached. Unless contextChecked is true,
        // this returns null instead of wrapping it.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        ensureContext();
        return hiltContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this clone get a wrapper tied to this fragment's component, the same
        // one getContext uses.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is wrapped by Hilt's, which then serves this fragment's default
        // ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = hiltContext;
        // Fails if the cached wrapper belongs to a different activity, because reusing it would
        // keep the old host.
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
        // If onAttach(Activity) already ran for this attach, both calls do nothing because of
        // their guards.
        ensureContext();
        inject();
    }
}
