package uz.click.evo.ui.pay.form;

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

/**
 * Connects the payment form fragment to its component. It wraps the context, injects once, and
 * routes view models through the wrapped factory.
 */
public abstract class Hilt_FormFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
        public volatile FragmentComponentManager componentManager;
        public boolean contextInjected;
        public ContextWrapper componentContext;
        public final Object componentLock = new Object();
        public boolean injectionDone = false;
        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            ensureContext();
            inject();
        }

        @Override
        public Context getContext() {
            // Before any base context exists, this returns null, unless contextInjected is already
            // true.
            if (super.getContext() == null && !contextInjected) {
                return null;
            }
            ensureContext();
            return componentContext;
        }

        private void ensureContext() {
            // The first base context decides both the wrapper and the flag. Neither is recomputed
            // afterwards.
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
                // The volatile field makes the fast unlocked read safe. Re-checking inside the
                // lock stops two threads from each building a manager.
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
            // A second attach must come from the same activity the wrapper was built on. Otherwise
            // this check fails.
            Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                    "onAttach called multiple times with different Context! " +
                            "Hilt Fragments should not be retained.");
            ensureContext();
            inject();
        }

        @Override
        public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            // The inflater is cloned onto the wrapper, so inflated views get the component
            // context.
            return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        }

        public void inject() {
            if (!injectionDone) {
                // The flag is set ahead of injection, so a repeated attach, including the other
                // onAttach overload, does not inject twice.
                injectionDone = true;
                ((FormFragment_GeneratedInjector) generatedComponent())
                        .injectFormFragment((FormFragment) UnsafeCasts.unsafeCast(this));
            }
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            // The superclass's default factory is handed on, not discarded.
            return DefaultViewModelFactories.getFragmentFactory(
                    this, super.getDefaultViewModelProviderFactory());
        }

    /**
     * The function is forwarded to the base class unchanged.
     */
    public Hilt_FormFragment(Function3 inflate) {
        super(inflate);
    }
}
