/*
 * Injects dependencies into the virtual Visa lock dialog when it is attached, and routes its
 * context, layout inflater and view-model factory through the fragment's Hilt component. Each
 * onAttach overload wraps the host context once in initContext. Each then calls inject, which gets
 * the component from the lazily created manager and hands this dialog to
 * LockVirtualVisaDialog_GeneratedInjector. The injected flag and the null check on
 * componentContext keep the setup to one run per instance.
 */
package uz.click.evo.ui.mycards.visa.dialog;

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

import uz.click.evo.core.base.fragment.BaseDialogFragment;

public abstract class Hilt_LockVirtualVisaDialog<VB extends ViewBinding> extends BaseDialogFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Context wrapper made once by initContext; getContext returns it.
     */
    public ContextWrapper componentContext;
    /**
     * Final monitor guarding the one-time creation of componentManager.
     */
    public final Object componentLock;
    public volatile FragmentComponentManager componentManager;
    /**
     * Only set inside initContext from the FragmentGetContextFix flag; when true, the wrapper is
     * still returned by getContext after detach.
     */
    public boolean hasBaseContext;
    /**
     * Prevents a second injection of the same instance.
     */
    public boolean injected;

    public Hilt_LockVirtualVisaDialog(Function3 bindingInflater) {
        super(bindingInflater);
        this.componentLock = new Object();
        this.injected = false;
    }

    public FragmentComponentManager createComponentManager() {
        // Subclasses may override this; getComponentManager invokes it at most once.
        return new FragmentComponentManager(this);
    }

    private void initContext() {
        if (this.componentContext == null) {
            // A later attach reuses this wrapper, so onAttach(Activity) checks that the activity
            // behind it matches.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory falls back to the default factory passed here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before attach there is no host and hasBaseContext is false, so this returns null.
        // hasBaseContext becomes true only after the wrapper exists, so then the stored wrapper is
        // returned even with no host.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // super.onAttach runs first so initContext sees a non-null super.getContext().
        super.onAttach(context);
        initContext();
        inject();
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // Setting the flag before injecting lets the other onAttach overload return here at once
        // on the same attach.
        this.injected = true;
        ((LockVirtualVisaDialog_GeneratedInjector) generatedComponent()).injectLockVirtualVisaDialog((LockVirtualVisaDialog) UnsafeCasts.unsafeCast(this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Throws IllegalStateException if this instance, already tied to one activity, is attached
        // to another; on the first attach componentContext is null and the check passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries this dialog's wrapper, so inflated views get the
        // component-aware context.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // Reaches the component through getComponentManager, which builds the manager on first
        // use.
        return getComponentManager().generatedComponent();
    }

    // Lazily created with double-checked locking
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The repeated null test under the lock keeps racing threads from each building a
                // manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
