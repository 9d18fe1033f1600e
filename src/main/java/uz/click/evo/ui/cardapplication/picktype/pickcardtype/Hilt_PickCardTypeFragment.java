/*
 * Provides the Hilt-backed base class for the card type picking fragment. A
 * FragmentComponentManager is created lazily under a lock. The host context is wrapped once, so
 * lookups resolve through this fragment's component. Injection runs once, on the first attach,
 * through the component's injectPickCardTypeFragment method. Each onAttach overload runs
 * initContext before injectFragment. getContext, onGetLayoutInflater and the default ViewModel
 * factory all route through Hilt wrappers bound to this fragment.
 */
package uz.click.evo.ui.cardapplication.picktype.pickcardtype;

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

public abstract class Hilt_PickCardTypeFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that, once getComponentManager assigns it, other threads see a complete manager
     * without taking the lock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * When true, getContext returns the cached wrapper even after detach has made
     * super.getContext() null.
     */
    public boolean hasHiltContext;
    public final Object componentLock = new Object();
    /**
     * Keeps member injection to one run, although both attach overloads and any reattach call
     * injectFragment.
     */
    public boolean injected = false;

    public Hilt_PickCardTypeFragment(Function3 inflate) {
        super(inflate);
    }

    /**
     * Wraps the context only once. A later attach reuses the first wrapper, which is what lets the
     * Activity overload of onAttach detect a change of host.
     */
    private void initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectFragment() {
        if (!this.injected) {
            // Raised before injection starts, so a nested call while members are being set returns
            // at once.
            this.injected = true;
            ((PickCardTypeFragment_GeneratedInjector) generatedComponent()).injectPickCardTypeFragment(UnsafeCasts.<PickCardTypeFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when the fragment has no host context and the flag check did not opt
        // into keeping the wrapper.
        if (super.getContext() == null && !this.hasHiltContext) {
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
        // Fails with IllegalStateException if the existing wrapper belongs to another activity. A
        // retained fragment reattached after recreation would hit this.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The child inflater is cloned around a component-aware wrapper, so views built from it
        // see this fragment's component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the first test avoids the lock on later calls, and the second,
        // under the lock, stops a racing thread from creating a second manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ContextWrapper componentContext;
}
