/*
 * Forms the Hilt-backed base for the design picking fragment. A component manager is created
 * lazily, and the host context is wrapped once. On the first attach, the component, cast to
 * PickDesignListener, is called with this fragment through onDesignPicked. Both onAttach overloads
 * call initContext before injectFragment. getContext, the layout inflater and the default
 * ViewModel factory are all redirected through Hilt wrappers for this fragment.
 */
package uz.click.evo.ui.cardapplication.picktype.pickdesign;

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
import uz.myid.android.sdk.PickDesignListener;

public abstract class Hilt_PickDesignFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile pairs with the locked creation in getComponentManager, so a reader never sees a
     * half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Taken from the flag check made on first wrap. When true, getContext keeps returning the
     * wrapper even once the host context is gone.
     */
    public boolean hasHiltContext;
    public final Object componentLock = new Object();
    /**
     * Ensures the component callback runs at most once per instance, however many times the
     * fragment is attached.
     */
    public boolean injected = false;

    public Hilt_PickDesignFragment(Function3 inflate) {
        super(inflate);
    }

    /**
     * A second attach finds the wrapper already set and keeps it. The Activity overload of
     * onAttach relies on this to check that the host has not changed.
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
            // The flag is flipped before the callback, so a re-entrant call made during it is
            // ignored.
            this.injected = true;
            ((PickDesignListener) generatedComponent()).onDesignPicked((PickDesignFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context and no opt-in from the flag, this reports null instead of building
        // a wrapper around null.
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
        // Throws IllegalStateException when the wrapper from an earlier attach points to a
        // different activity than the one now passed in.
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
        // Wrapping the cloned inflater's context makes views inflated here resolve through this
        // fragment's component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // The outer null test lets calls after the first skip the lock. The inner test covers two
        // threads that both saw null.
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
