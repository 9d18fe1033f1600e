/*
 * Hilt base class for the main container fragment, layered on BaseFragment with a generic view
 * binding. It replaces the fragment's context and layout inflater with wrappers bound to a
 * fragment component, and it performs field injection during attach. Attach always builds the
 * wrapper before injecting; the component comes from a FragmentComponentManager created once under
 * a lock, and the injected flag stops a second injection when both attach overloads run.
 */
package uz.click.evo.ui.main;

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
import uz.myid.android.sdk.MainContainerFragmentInjector;

public abstract class Hilt_MainContainerFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {

    /**
     * The context this fragment hands out once attached; created on first need and never rebuilt.
     */
    public ContextWrapper componentContext;

    /**
     * Taken from the base context when the wrapper is built; it controls whether a wrapper is
     * returned after detach.
     */
    public boolean disableGetContextFix;
    /**
     * volatile so threads that skip the synchronized block never see a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject so the injector runs once per instance.
     */
    public boolean injected = false;

    /**
     * Forwards the binding inflate function to BaseFragment.
     */
    public Hilt_MainContainerFragment(Function3 inflate) {
        super(inflate);
    }

    /**
     * Skips all work once a wrapper exists, so the wrapper and flag are set together exactly once.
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
        // With no base context and the flag false, null is returned before any wrapper can be
        // built on a null context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        injectIfNecessary();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt create view models for this fragment, using the framework default when a view
        // model is not Hilt-managed.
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
        // A wrapper bound to another activity means the instance outlived its host, and the check
        // fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapped context so inflated views resolve through this
        // fragment's component.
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
        // Flag first, then the injector call. The cast to MainContainerFragment holds only if this
        // object is that class.
        this.injected = true;
        ((MainContainerFragmentInjector) generatedComponent()).injectMainContainerFragment((MainContainerFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs the same two steps as the Activity overload; the second of them to run finds both
        // already done.
        injectIfNecessary();
        inject();
    }
}
