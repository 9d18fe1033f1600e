/*
 * Gives BaseBottomSheetDialogFragment subclasses Hilt field injection and a component-aware
 * context. The first onAttach wraps the host context through ensureContext. inject then passes
 * this instance, cast to PickContactBottomSheetFragment, to injectPickContactBottomSheetFragment
 * on the component. getComponentManager creates that component's manager once under componentLock.
 * getContext returns the wrapped context, onGetLayoutInflater binds its inflater to it, and
 * getDefaultViewModelProviderFactory layers Hilt's factory over the superclass one.
 */
package uz.click.evo.ui.confirmation.pickcontact;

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

import uz.click.evo.core.base.fragment.BaseBottomSheetDialogFragment;
import uz.myid.android.sdk.PickContactBottomSheetFragmentInjector;

public abstract class Hilt_PickContactBottomSheetFragment<VB extends ViewBinding> extends BaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager<Object> {
        /**
         * Double-checked in getComponentManager: the volatile write publishes the manager so later
         * reads can skip the lock.
         */
        public volatile FragmentComponentManager componentManager;
        /**
         * True when FragmentGetContextFix is disabled; getContext then keeps returning
         * componentContext even once the superclass context is null.
         */
        public boolean contextInjected;
        public ContextWrapper componentContext;
        public final Object componentLock = new Object();
        /**
         * Set before the component call, so inject runs its body at most once per instance,
         * whichever onAttach overload arrives first.
         */
        public boolean injectionDone = false;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            ensureContext();
            inject();
        }


        @Override
        public Context getContext() {
            if (super.getContext() == null && !contextInjected) {
                return null;
            }
            ensureContext();
            return componentContext;
        }

        private void ensureContext() {
            if (componentContext == null) {
                // Only the first call wraps; later calls keep the same wrapper, which
                // onAttach(Activity) relies on to detect a change of activity.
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
            // checkState fails with the message below when the fragment attaches again to an
            // activity other than the one its wrapper was built for.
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
            if (!injectionDone) {
                injectionDone = true;
                ((PickContactBottomSheetFragmentInjector) generatedComponent())
                        .injectPickContactBottomSheetFragment((PickContactBottomSheetFragment) UnsafeCasts.unsafeCast(this));
            }
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            // ViewModels requested without an explicit factory go through Hilt's factory, which
            // falls back to the superclass default.
            return DefaultViewModelFactories.getFragmentFactory(
                    this, super.getDefaultViewModelProviderFactory());
        }

    /**
     * Forwards the binding inflate function unchanged to the base class.
     */
    public Hilt_PickContactBottomSheetFragment(Function3 inflate) {
        super(inflate);
    }
}
