/*
 * Wires a screen built on BaseFragment into Hilt. When the fragment attaches, it wraps the host
 * context once and lazily creates a FragmentComponentManager. It then injects the concrete
 * AddCardVisaFragment through the AddCardVisaFragmentInjector interface of the component. The
 * wrapper is shared by getContext, and onGetLayoutInflater and the default view-model factory also
 * go through Hilt. Injection happens once per instance, guarded by the injected flag.
 */
package uz.click.evo.ui.mycards.addcard.addcardform.visa;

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

import uz.click.evo.core.base.fragment.BaseFragment;
import uz.myid.android.sdk.AddCardVisaFragmentInjector;

public abstract class Hilt_AddCardVisaFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so readers outside the lock see a fully initialised manager or null.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Once true it blocks any further injection, however many attach callbacks arrive.
     */
    public boolean injected = false;

    /**
     * The Function3 is passed unchanged to BaseFragment.
     */
    public Hilt_AddCardVisaFragment(Function3 function) {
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
        // Lock-free fast path after creation; rechecking inside the lock stops duplicate managers
        // under concurrent first calls.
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
        // Creates the wrapper only once; a later attach reuses it.
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Saved with the wrapper so getContext can decide what to return once the host is
            // gone.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    @Override
    public Context getContext() {
        // After detach this yields null, unless the fix is disabled, in which case it yields the
        // retained wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * Layers Hilt's fragment factory over the base factory for this fragment's view models.
     */
    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is ready before inject, and inject is skipped on any repeated attach.
        initializeComponentContext();
        inject();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws when the fragment attaches to a different activity than its kept wrapper belongs
        // to.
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
        // Inflated views receive the component-aware wrapper rather than the plain host context.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public void inject() {
        if (!injected) {
            // Flagged first, so an injection failure is not retried by a later attach.
            injected = true;
            AddCardVisaFragmentInjector injector = ((AddCardVisaFragmentInjector) generatedComponent());
            // The unsafeCast assumes this is an AddCardVisaFragment before passing it to
            // injectAddCardVisaFragment.
            AddCardVisaFragment addCardVisaFragment = (AddCardVisaFragment) UnsafeCasts.unsafeCast(this);
            injector.injectAddCardVisaFragment(addCardVisaFragment);
        }
    }
}
