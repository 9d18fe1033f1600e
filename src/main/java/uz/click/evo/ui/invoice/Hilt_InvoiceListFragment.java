/*
 * Hilt base class for the invoice list fragment: it wraps the fragment's context and layout
 * inflater so dependency lookups resolve through a fragment component, and it injects the
 * fragment's fields on attach. Both onAttach overloads run injectIfNecessary and then inject, so
 * the context wrapper exists before the component is asked for an injector. The component manager
 * is created lazily and is shared by generatedComponent and inject, and the injected flag makes
 * any later attach skip injection.
 */
package uz.click.evo.ui.invoice;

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
import uz.myid.android.sdk.InvoiceListFragmentInjector;

public abstract class Hilt_InvoiceListFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {

    /**
     * Wrapper around the base context, built once by injectIfNecessary and returned from
     * getContext; it stays null until the first attach or until getContext runs with a base
     * context.
     */
    public ContextWrapper componentContext;

    /**
     * Read from the base context at the same moment componentContext is built; while it is false,
     * getContext returns null whenever the fragment has no base context.
     */
    public boolean disableGetContextFix;
    /**
     * volatile so the unsynchronized first read in componentManager sees a fully built manager
     * from any thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the injector call, so only the first of the two onAttach paths injects.
     */
    public boolean injected = false;

    /**
     * Passes the binding inflate function through to BaseFragment unchanged.
     */
    public Hilt_InvoiceListFragment(Function3 inflate) {
        super(inflate);
    }

    /**
     * Builds the wrapper only once; later calls keep the first wrapper even if the base context
     * has changed, which is why onAttach(Activity) checks the activity.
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
        // Before the first attach the flag is still false, so a fragment without a base context
        // returns null here instead of building a wrapper around nothing.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        injectIfNecessary();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory, which is passed in as the fallback, so Hilt view
        // models can be created for this fragment.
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
        // If a wrapper already exists, it must wrap this same activity; attaching a retained
        // instance to a new activity fails the check rather than keeping a wrapper around the old
        // one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a context wrapper tied to it, so views that look up
        // dependencies reach the fragment's component.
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
        // The flag is set first, so a nested call returns early. The cast to InvoiceListFragment
        // holds only if this instance really is one; otherwise it throws ClassCastException.
        this.injected = true;
        ((InvoiceListFragmentInjector) generatedComponent()).injectInvoiceListFragment((InvoiceListFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach(context) in androidx also calls the Activity overload when there is a
        // host activity, so injection may already have run there and inject then returns at once.
        injectIfNecessary();
        inject();
    }
}
