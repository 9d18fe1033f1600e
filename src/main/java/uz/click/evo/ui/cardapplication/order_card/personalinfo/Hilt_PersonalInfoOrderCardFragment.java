/*
 * Base layer for a personal-details fragment that routes context, inflater and view-model creation
 * through a Hilt fragment component, and hands the concrete fragment to a listener-typed component
 * when it attaches. Attach first wraps the host context once and reads the get-context flag, then
 * injects exactly once. The component manager is created lazily and shared by inject,
 * generatedComponent and, through them, every injected dependency.
 */
package uz.click.evo.ui.cardapplication.order_card.personalinfo;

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
import uz.myid.android.sdk.PersonalInfoFragmentListener;

public abstract class Hilt_PersonalInfoOrderCardFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Assigned only inside initializeContext, and only while it is null.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock;
    /**
     * Controls whether getContext may return the cached wrapper after the host context is gone.
     */
    public boolean disableGetContextFix;
    public boolean injected;

    /**
     * Sets up the lock and the flag before any lifecycle callback can reach inject or
     * getComponentManager.
     */
    public Hilt_PersonalInfoOrderCardFragment(Function3 inflate) {
        super(inflate);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    private void initializeContext() {
        if (this.componentContext == null) {
            // Example: on the first attach, super.getContext() is the host activity; the wrapper
            // is built around it and kept for the life of this instance.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        // Runs once per instance in practice, because getComponentManager calls it only inside the
        // lock while the field is null.
        return new FragmentComponentManager(this);
    }

    // Hands this fragment to its injector only once.
    public void inject() {
        if (!this.injected) {
            // The flag is set ahead of the listener call, so re-entry through the other onAttach
            // overload does not repeat injection.
            this.injected = true;
            ((PersonalInfoFragmentListener) generatedComponent()).onPersonalInfoFragment((PersonalInfoOrderCardFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // When detached and not yet initialized, this returns null instead of building a wrapper
        // from a null context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory, so Hilt view models can be created for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        ContextWrapper contextWrapper = this.componentContext;
        // Compares the activity behind the existing wrapper with the one now attaching.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        // A fragment kept across an activity recreation would keep a wrapper over the old
        // activity, so that case fails here.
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
        // Inflated views get a context bound to this fragment instead of the bare host.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // Assigning the volatile field publishes the built manager to the unlocked
                    // read above.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
