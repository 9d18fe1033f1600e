/*
 * Connects a fragment to Hilt field injection. Attaching builds a wrapper around the host context
 * once, then injects the concrete NotificationSettingsFragment through
 * NotificationSettingsComponent.injectFragment, taken from a FragmentComponentManager that is
 * created on first use. getContext and onGetLayoutInflater expose that wrapper rather than the raw
 * host, and the ViewModel factory is wrapped around the inherited one. Context setup has to come
 * before injection on every attach path.
 */
package uz.click.evo.ui.settings.notification;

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
import uz.myid.android.sdk.NotificationSettingsComponent;

public abstract class Hilt_NotificationSettingsFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    public ContextWrapper baseContext;
    /**
     * Volatile is what makes the double-checked creation in getComponentManager publish a complete
     * object across threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    /**
     * Captured together with baseContext; it decides whether getContext still returns the wrapper
     * once the host context is gone.
     */
    public boolean usesLegacyContext;

    public Hilt_NotificationSettingsFragment(Function3 inflate) {
        super(inflate);
    }

    /**
     * Guarded by the null check, so the wrapper and flag are fixed at the first host context seen.
     */
    private void initializeContext() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.usesLegacyContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects dependencies only on the first attach.
    public void inject() {
        if (!this.injected) {
            // Marking before calling means a throwing injection is not attempted again on a later
            // attach.
            this.injected = true;
            ((NotificationSettingsComponent) generatedComponent()).injectFragment((NotificationSettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment returns null here unless the legacy flag is set, in which case the
        // old wrapper is still handed out.
        if (super.getContext() == null && !this.usesLegacyContext) {
            return null;
        }
        initializeContext();
        return this.baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // First read without locking for speed; the second read under the lock keeps creation to a
        // single manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // Passes when no wrapper exists yet or when the wrapper's activity is the one attaching
        // now; otherwise it throws.
        Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // No host check in this overload; both steps are guarded, so repeating them after the
        // Activity overload changes nothing.
        initializeContext();
        inject();
    }
}
