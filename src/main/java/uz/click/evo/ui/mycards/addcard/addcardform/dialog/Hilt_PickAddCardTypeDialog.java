/*
 * Hooks a BaseDialogFragment-based dialog into Hilt. Attaching wraps the host context once, lazily
 * creates a FragmentComponentManager, and injects the concrete PickAddCardTypeDialog through the
 * component's injector interface. The same wrapper serves getContext, and both the layout inflater
 * and the default view-model factory are routed through Hilt. An injected flag ensures the
 * injector runs only on the first attach.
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

public abstract class Hilt_PickAddCardTypeDialog<VB extends ViewBinding> extends BaseDialogFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check never sees a partly constructed manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Stays true once set, so repeated attach callbacks never inject twice.
     */
    public boolean injected = false;

    /**
     * The Function3 is forwarded untouched to BaseDialogFragment.
     */
    public Hilt_PickAddCardTypeDialog(Function3 function) {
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
        // Fast path without locking once the manager exists; the inner recheck prevents two
        // concurrent callers from both creating one.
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
        // The wrapper is built once and reused across any later attach.
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stored together with the wrapper and consulted by getContext when the host context
            // is gone.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    @Override
    public Context getContext() {
        // Detached with the fix enabled gives null; with the fix disabled the earlier wrapper is
        // returned instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * View models for this dialog come from Hilt's fragment factory layered over the base factory.
     */
    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context wrapper exists before inject runs; later attaches make inject a no-op.
        initializeComponentContext();
        inject();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with an exception when reattached to a different activity than the kept wrapper
        // refers to.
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
        // The cloned inflater gives inflated views the component-aware wrapper as their context.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public void inject() {
        if (!injected) {
            // Marked before injecting, so an injection that throws is not attempted again.
            injected = true;
            PickAddCardTypeDialog_GeneratedInjector injector = ((PickAddCardTypeDialog_GeneratedInjector) generatedComponent());
            // The unsafeCast assumes this object is a PickAddCardTypeDialog; it is then passed to
            // injectPickAddCardTypeDialog.
            PickAddCardTypeDialog pickAddCardTypeDialog = (PickAddCardTypeDialog) UnsafeCasts.unsafeCast(this);
            injector.injectPickAddCardTypeDialog(pickAddCardTypeDialog);
        }
    }
}
