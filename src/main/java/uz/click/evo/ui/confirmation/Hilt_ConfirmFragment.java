package uz.click.evo.ui.confirmation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kotlin.jvm.functions.Function3;

import uz.click.evo.core.base.fragment.BaseFragment;
import uz.myid.android.sdk.ActivityUnwrapper;
import uz.myid.android.sdk.ConfirmFragmentComponent;
import uz.myid.android.sdk.ContextChecker;
import uz.myid.android.sdk.GeneratedComponentManager;
import uz.myid.android.sdk.Preconditions3;
import uz.myid.android.sdk.RootViewProvider;
import uz.myid.android.sdk.ViewModelFactories;

/**
 * Hilt base for the confirm screen. It hands the binding inflater to BaseFragment, wraps the
 * context and inflater, and injects once on first attach.
 */
public abstract class Hilt_ConfirmFragment<VB extends RootViewProvider> extends BaseFragment<VB> implements GeneratedComponentManager {
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean hasComponentContext;
    public boolean injected;

    public Hilt_ConfirmFragment(Function3 inflate) {
        super(inflate);
        this.injected = false;
    }

    private void initComponentContext() {
        if (componentContext == null) {
            // Created once. It uses super.getContext(), since this class's getContext() calls into
            // this method.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasComponentContext = ContextChecker.isHiltContext(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // The flag goes up before injection, so the second onAttach overload does nothing. If
            // injection fails, it is not repeated.
            injected = true;
            ((ConfirmFragmentComponent) generatedComponent()).injectFragment((ConfirmFragment) ActivityUnwrapper.unwrap(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach, with no Hilt context recorded, this returns null, as the base fragment
        // would.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        } else {
            initComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = componentContext;
        // Attaching again to another activity fails, because the kept wrapper still refers to the
        // first one.
        Preconditions3.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views resolve dependencies through the fragment's component wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked creation. Volatile guarantees other threads see the manager only once it
        // is fully built.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        this.inject();
    }
}
