/*
 * Hilt base class for the loyalty card barcode fragment, built on BaseFragment with a view
 * binding. It hands out a component-aware context from getContext and onGetLayoutInflater, and it
 * injects the fragment's fields during attach. On either onAttach overload the context wrapper is
 * made first and injection second. A lazily created FragmentComponentManager supplies the
 * component that inject casts to LoyaltyCardBarcodeFragmentInjector, and a flag keeps injection to
 * one run per instance.
 */
package uz.click.evo.ui.loyaltycard.loyaltyinfo;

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
import uz.myid.android.sdk.LoyaltyCardBarcodeFragmentInjector;

public abstract class Hilt_LoyaltyCardBarcodeFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {

    /**
     * Null until a base context is first available; after that it is the only context getContext
     * returns.
     */
    public ContextWrapper componentContext;

    /**
     * Captured once, together with the wrapper; it decides whether getContext may return the
     * wrapper after the base context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * Read without a lock on the fast path of componentManager, so it must be volatile for the
     * double-checked pattern to be correct.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Not reset on detach, so a reattached instance is not injected a second time.
     */
    public boolean injected = false;

    /**
     * The inflate function goes straight to BaseFragment.
     */
    public Hilt_LoyaltyCardBarcodeFragment(Function3 inflate) {
        super(inflate);
    }

    /**
     * Runs only while no wrapper exists, so the flag and the wrapper always come from the same
     * base context.
     */
    private void injectIfNecessary() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Null base context with the flag false means the fragment is detached or not yet
        // attached, and null is returned as the plain Fragment would.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        injectIfNecessary();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is handed to Hilt, which uses it for view models that are not
        // Hilt-injected.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails when a wrapper built for an earlier activity exists and this attach is to a
        // different activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a wrapped context so inflated views can reach this fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    // Lazily creates the component manager using double-checked locking.
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // Flag before the call, so an exception inside the injector still leaves injected true.
        // The concrete cast needs this object to be a LoyaltyCardBarcodeFragment.
        this.injected = true;
        ((LoyaltyCardBarcodeFragmentInjector) generatedComponent()).injectLoyaltyCardBarcodeFragment((LoyaltyCardBarcodeFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // Wrapper first, because inject goes through generatedComponent and the component may need
        // the attached context.
        injectIfNecessary();
        inject();
    }
}
