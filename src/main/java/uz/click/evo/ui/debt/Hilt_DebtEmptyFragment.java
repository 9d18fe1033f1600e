/*
 * Adds Hilt wiring to a BaseFragment subclass so that attaching hands the instance to its fragment
 * component. Both onAttach overloads run ensureContext, which builds one ContextWrapper around the
 * host context. They then run inject, which casts the component to DebtEmptyListener and calls
 * onDebtEmpty with this fragment cast to DebtEmptyFragment. getContext and the layout inflater
 * both use that wrapper. The component comes from a FragmentComponentManager created lazily on
 * first use.
 */
package uz.click.evo.ui.debt;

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
import uz.myid.android.sdk.DebtEmptyListener;

public abstract class Hilt_DebtEmptyFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public boolean contextInjected;
    public ContextWrapper componentContext;
    /**
     * Guards only the creation of componentManager; once the volatile field is set, reads outside
     * the lock see the finished manager.
     */
    public final Object componentLock = new Object();
    public boolean injectionDone = false;


    /**
     * The inflate function is passed straight to BaseFragment; the subclass supplies it when
     * calling this constructor.
     */
    public Hilt_DebtEmptyFragment(Function3 inflate) {
        super(inflate);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Before attach, and after detach when the fix flag is enabled, this returns null rather
        // than building a wrapper around a null context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public void inject() {
        // Skipping repeat calls matters because androidx's onAttach(Context) also triggers
        // onAttach(Activity), so inject is reached twice during one attach.
        if (!injectionDone) {
            injectionDone = true;
            ((DebtEmptyListener) generatedComponent())
                    .onDebtEmpty((DebtEmptyFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The second argument is the factory the base class would use, kept by Hilt's factory as
        // its fallback.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
