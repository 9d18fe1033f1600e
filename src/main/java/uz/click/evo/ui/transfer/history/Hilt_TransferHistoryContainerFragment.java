/*
 * Base class for a Hilt-enabled transfer history container fragment built on BaseFragment; it adds
 * injection, wrapped contexts and Hilt's view-model factory. Each onAttach overload builds the
 * context wrapper and then calls injectFragment. injectFragment obtains the component from the
 * lazily created FragmentComponentManager and gives the concrete TransferHistoryContainerFragment
 * to its generated injector, once per instance. getContext and onGetLayoutInflater hand out
 * contexts wrapped with this fragment, so lookups and inflated views reach its component. One
 * manager is built under componentLock and shared by every generatedComponent caller.
 */
package uz.click.evo.ui.transfer.history;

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

public abstract class Hilt_TransferHistoryContainerFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Created once from the host context by initContextWrapper and cached afterwards.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so that the unlocked check in getComponentManager never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * True after the first injection; later attaches reuse the injected state.
     */
    public boolean injected = false;
    /**
     * Flag from FragmentGetContextFix.isFragmentGetContextFixDisabled; when true, getContext
     * returns the cached wrapper after detach instead of null.
     */
    public boolean isContextWrapped;

    /**
     * The binding inflater goes unchanged to BaseFragment.
     */
    public Hilt_TransferHistoryContainerFragment(Function3 bindingInflater) {
        super(bindingInflater);
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isContextWrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectFragment() {
        if (!this.injected) {
            // Assigned before the injector runs, so a re-entrant call returns at once.
            this.injected = true;
            ((TransferHistoryContainerFragment_GeneratedInjector) generatedComponent()).injectTransferHistoryContainerFragment(UnsafeCasts.<TransferHistoryContainerFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Detached with the fix enabled: null, matching a plain Fragment.
        if (super.getContext() == null && !this.isContextWrapped) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so that view models can be obtained from Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // On a repeated attach, the cached wrapper's activity must match the new one; a retained
        // fragment re-attached elsewhere fails this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // When an activity hosts the fragment, androidx also calls onAttach(Activity) from
        // onAttach(Context); the injected flag keeps injection to one run.
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned so that every inflated view gets a context bound to this
        // fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Inner null check under the lock, so a concurrent caller cannot create a second
            // manager.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
