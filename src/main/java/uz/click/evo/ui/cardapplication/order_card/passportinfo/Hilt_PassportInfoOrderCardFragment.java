/*
 * Base layer for a passport-details fragment: it gives the fragment a Hilt-wrapped context,
 * inflater and view-model factory, and on attach passes the concrete fragment to the component
 * cast as a listener. The context wrapper and the get-context flag are set once, from the host
 * context, before injection. The component manager is built on first use with double-checked
 * locking, and every component lookup goes through it.
 */
package uz.click.evo.ui.cardapplication.order_card.passportinfo;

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
import uz.myid.android.sdk.PassportInfoListener;

public abstract class Hilt_PassportInfoOrderCardFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Wrapper over the host context; onAttach(Activity) compares its activity with each new host.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile, as double-checked locking requires, so a thread that skips the lock never sees a
     * half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock;
    /**
     * False until initializeContext reads it; getContext relies on that default.
     */
    public boolean disableGetContextFix;
    /**
     * Once true it stays true for this instance, so later attaches do not inject again.
     */
    public boolean injected;

    public Hilt_PassportInfoOrderCardFragment(Function3 inflate) {
        super(inflate);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    private void initializeContext() {
        if (this.componentContext == null) {
            // The null check makes this idempotent, so both onAttach overloads and getContext may
            // call it.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Hands this fragment to its injector only once.
    public void inject() {
        if (!this.injected) {
            // Setting the flag before the call means a duplicate attach, or the nested
            // onAttach(Activity) from androidx, leaves this fragment injected only once.
            this.injected = true;
            ((PassportInfoListener) generatedComponent()).onPassportInfo((PassportInfoOrderCardFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment with no wrapper yet returns null, because the flag is still false;
        // once the flag is true, the cached wrapper is returned even while detached.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models obtained through the default factory go through Hilt's factory first, with
        // the base factory as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Creates the manager on the first call, so this works before attach.
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        ContextWrapper contextWrapper = this.componentContext;
        // A missing wrapper means this is the first attach, and any activity is accepted.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        // Throws when the same instance is attached to a different activity than the one its
        // wrapper was built for.
        Preconditions.checkArgument(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The original inflater is kept as the parent, and only its context is swapped for a
        // wrapper bound to this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Rechecked under the lock so that only one thread assigns the manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
