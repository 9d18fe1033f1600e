/*
 * Attaches a BaseDialogFragment-based dialog to Hilt. On attach it creates a component-aware
 * wrapper around the host context and lazily builds a FragmentComponentManager. It then casts that
 * manager's component to TipNFCDialogInjector and injects the concrete TipNFCDialog. getContext
 * returns the shared wrapper, and the inflater and view-model factory are also routed through
 * Hilt. An injected flag keeps injection to a single run.
 */
package uz.click.evo.ui.mycards.addcard.addcardform.dialog;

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
import uz.myid.android.sdk.TipNFCDialogInjector;

public abstract class Hilt_TipNFCDialog<VB extends ViewBinding> extends BaseDialogFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile makes the double-checked creation below see either null or a complete manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Guards inject; once true it stays true for the life of the instance.
     */
    public boolean injected = false;

    /**
     * The Function3 goes straight to BaseDialogFragment without being used here.
     */
    public Hilt_TipNFCDialog(Function3 function) {
        super(function);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Lazily creates the component manager using double-checked locking.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // The first check avoids locking after creation; the second, under the lock, keeps
        // creation to one manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager. This method should only be called once in
     * {@link #componentManager()}.
     */
    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    private void initializeComponentContext() {
        // Later calls leave the first wrapper in place, even after a new attach.
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Captured once alongside the wrapper; getContext uses it to choose between null and
            // the kept wrapper.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    @Override
    public Context getContext() {
        // Without a host, null is returned unless the fix is disabled, in which case the stored
        // wrapper comes back.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * Routes view-model creation for this dialog through Hilt's fragment factory.
     */
    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built first, then inject runs once; repeat attaches skip the injection.
        initializeComponentContext();
        inject();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An exception is raised if the kept wrapper belongs to another activity than the one now
        // attaching.
        Preconditions.checkState(
                componentContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this dialog get the component-aware wrapper as their context.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public void inject() {
        if (!injected) {
            // Set ahead of injection so a throwing injector is not called again on reattach.
            injected = true;
            TipNFCDialogInjector injector = ((TipNFCDialogInjector) generatedComponent());
            // The unsafeCast assumes this is a TipNFCDialog; it is handed to injectTipNFCDialog.
            TipNFCDialog tipNFCDialog = (TipNFCDialog) UnsafeCasts.unsafeCast(this);
            injector.injectTipNFCDialog(tipNFCDialog);
        }
    }
}
