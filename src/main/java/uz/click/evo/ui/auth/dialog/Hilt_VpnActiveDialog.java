/*
 * Layers Hilt injection over BaseDialogFragment so that VpnActiveDialog gets its dependencies,
 * keeping the view-binding type VB generic. On attach, the host context is wrapped once, the
 * component is taken from a FragmentComponentManager created on first use, and
 * injectVpnActiveDialog receives this fragment. The wrapper is what getContext returns and what
 * the layout inflater is rebound to, and view models are built through Hilt's fragment factory.
 * Guards on componentContext and injected make later attach calls harmless repeats.
 */
package uz.click.evo.ui.auth.dialog;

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

import uz.click.evo.core.base.fragment.BaseDialogFragment;
import uz.myid.android.sdk.VpnActiveDialog_GeneratedInjector;

public abstract class Hilt_VpnActiveDialog<VB extends ViewBinding> extends BaseDialogFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Set once by initContext and kept afterwards; getContext returns it whenever it does not
     * return null.
     */
    public ContextWrapper componentContext;
    /**
     * Read without locking on the fast path of getComponentManager, which is why it is volatile.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public boolean isHiltContext;
    public final Object componentLock = new Object();
    /**
     * Marked true ahead of the injector call, so injection happens at most once per instance.
     */
    public boolean injected = false;

    /**
     * inflate is passed to the base class unchanged.
     */
    public Hilt_VpnActiveDialog(Function3 inflate) {
        super(inflate);
    }

    /**
     * Does nothing once the wrapper exists. It reads the context through super, because the
     * override here would loop back into this method.
     */
    private void initContext() {
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The check, lock, check sequence ensures that createComponentManager is called at most once,
     * even from several threads.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    /**
     * Yields null when the host context is null and isHiltContext is false; otherwise it creates
     * the wrapper on first call and keeps returning it.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    public void injectDialog() {
        // Because the flag flips before the call, any later call returns immediately.
        if (!this.injected) {
            // The cast to VpnActiveDialog_GeneratedInjector throws ClassCastException if the
            // component does not implement that interface.
            this.injected = true;
            ((VpnActiveDialog_GeneratedInjector) generatedComponent()).injectVpnActiveDialog((VpnActiveDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // uz.myid.android.sdk.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Passes the factory from BaseDialogFragment to Hilt's fragment factory as the fallback, so
     * view models can also be injected.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Throws IllegalStateException when the fragment is attached again to a different activity
     * than the one its wrapper was built for. With no wrapper yet, the check passes.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectDialog();
    }

    /**
     * Rebinds a clone of the parent's inflater to a wrapper around this fragment.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    /**
     * Same as the Activity overload without its activity check. Once the wrapper and flag are set,
     * calling it again has no effect.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectDialog();
    }
}
