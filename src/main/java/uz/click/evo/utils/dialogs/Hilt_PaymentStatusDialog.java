/*
 * Wires a PaymentStatusDialog into Hilt injection and hands out a component-aware context.
 * onAttach wraps the host context once in componentContext and then calls inject. inject runs the
 * injector from a lazily built FragmentComponentManager at most once. getContext,
 * onGetLayoutInflater and the view-model factory all route through that wrapper or manager. The
 * fragment must stay with one activity.
 */
package uz.click.evo.utils.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function3;

import uz.click.evo.core.base.fragment.BaseDialogFragment;

public abstract class Hilt_PaymentStatusDialog<VB extends ViewBinding> extends BaseDialogFragment<VB> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_PaymentStatusDialog(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
        super(inflate);
    }

    /**
     * The wrapper is built only once and kept even if the host context changes later, which is why
     * onAttach checks the activity before calling this.
     */
    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // Both onAttach overloads call this, and Fragment.onAttach(Context) forwards to
        // onAttach(Activity) when the host is an activity. The flag stops the injector from
        // running twice.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((PaymentStatusDialog_GeneratedInjector) generatedComponent()).injectPaymentStatusDialog(UnsafeCasts.<PaymentStatusDialog>unsafeCast(this));
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // With no host context and the flag clear, this returns null as Fragment does. If an
        // earlier ensureComponentContext set the flag, the cached wrapper is returned instead.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // uz.myid.android.sdk.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        // Example: the fragment is attached to activity A, detached, then attached to B. The
        // wrapper still resolves to A, so sameActivity is false and the check fails.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context tied to the fragment component rather than
        // to the plain host.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking. The volatile field lets the unlocked path see a fully built
        // manager, and the second check inside the lock stops two threads from creating two
        // managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }
}
