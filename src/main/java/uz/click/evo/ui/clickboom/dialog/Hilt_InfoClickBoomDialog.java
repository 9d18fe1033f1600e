/*
 * Injects Hilt dependencies into an abstract dialog fragment base whose subclass supplies a view
 * binding inflate function. Attaching creates a component-aware ContextWrapper over the host
 * context and then calls inject. inject lazily builds a FragmentComponentManager, treats its
 * component as a ClickBoomDialogListener and passes the subclass instance to onInfoDialog, once
 * per instance. The wrapper is also what getContext returns, and the layout inflater and default
 * ViewModel factory are wrapped by Hilt so they use the same component.
 */
package uz.click.evo.ui.clickboom.dialog;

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
import uz.myid.android.sdk.ClickBoomDialogListener;

public abstract class Hilt_InfoClickBoomDialog<VB extends ViewBinding> extends BaseDialogFragment<VB> implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean hasComponentContext;
    public boolean injected = false;

    /**
     * Only forwards the inflate function to BaseDialogFragment; no state is set here.
     */
    public Hilt_InfoClickBoomDialog(Function3 inflate) {
        super(inflate);
    }

    private void initComponentContext() {
        if (this.componentContext == null) {
            // Takes the superclass context because calling the local getContext override would
            // loop back into this method.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // Setting the flag first makes any repeat call from the other onAttach overload, or from a
        // later attach, a no-op.
        if (!this.injected) {
            this.injected = true;
            ((ClickBoomDialogListener) generatedComponent()).onInfoDialog((InfoClickBoomDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // While detached with the flag false this yields null; once a wrapper exists and the flag
        // is true, detachment no longer hides it.
        if (super.getContext() == null && !this.hasComponentContext) {
            return null;
        }
        initComponentContext();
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
        // A second attach is allowed only when the wrapper already held points to the very same
        // activity; a different one fails the state check.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Cloning in a wrapper context lets views created during inflation find this dialog's
        // component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field is tested outside and inside the lock, so
        // only one manager is ever created.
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }
}
