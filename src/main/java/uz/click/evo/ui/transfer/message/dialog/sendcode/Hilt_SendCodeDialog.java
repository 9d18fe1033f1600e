/*
 * Base class for a bottom sheet dialog that takes part in Hilt injection. Either onAttach overload
 * builds a component-aware ContextWrapper around the host context and then injects once. Injection
 * takes the component from a FragmentComponentManager created on first use, and passes this
 * instance, cast to SendCodeDialog, to SendCodeDialogComponent.injectFragment. getContext and
 * onGetLayoutInflater hand out that wrapper, and ViewModels are built through Hilt's fragment
 * factory. The wrapper is made once and kept, so a later attach to another activity fails the
 * check in onAttach(Activity).
 */
package uz.click.evo.ui.transfer.message.dialog.sendcode;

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

import uz.click.evo.core.base.fragment.BaseBottomSheetWithInsetsDialogFragment;
import uz.myid.android.sdk.SendCodeDialogComponent;

public abstract class Hilt_SendCodeDialog<VB extends ViewBinding> extends BaseBottomSheetWithInsetsDialogFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked read in componentManager sees a fully constructed manager published
     * by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    /**
     * Holds the result of isFragmentGetContextFixDisabled for the base context. While it is false,
     * getContext returns null whenever the base context is null.
     */
    public boolean contextFixEnabled;
    public boolean injected;
    public final Object componentLock;

    public Hilt_SendCodeDialog(Function3 bindingInflater) {
        super(bindingInflater);
        this.componentLock = new Object();
        this.injected = false;
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Runs only while no wrapper exists. Later calls keep the first wrapper even if the
            // base context has changed since.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no base context and the flag false, returns null instead of wrapping a null
        // context.
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // A second null check under the lock stops two racing threads from each creating a
            // manager.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // Set before the component call, so repeated attaches or both onAttach overloads inject at
        // most once.
        this.injected = true;
        ((SendCodeDialogComponent) generatedComponent()).injectFragment((SendCodeDialog) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // When a wrapper from an earlier attach exists and belongs to a different activity, the
        // check below throws.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a wrapper around itself, so views inflated for this dialog
        // get a component-aware context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
