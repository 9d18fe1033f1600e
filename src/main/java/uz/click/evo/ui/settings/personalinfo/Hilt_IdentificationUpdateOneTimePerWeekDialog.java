/*
 * Hooks a bottom sheet dialog fragment into Hilt field injection. Each attach builds a wrapped
 * host context once and then passes the concrete IdentificationUpdateOneTimePerWeekDialog to
 * IdentificationUpdateComponent.injectFragment. That component comes from a
 * FragmentComponentManager built lazily under a lock. getContext and onGetLayoutInflater return
 * the wrapper in place of the bare host, and the ViewModel factory wraps the inherited one. The
 * wrapper must exist before inject is called.
 */
package uz.click.evo.ui.settings.personalinfo;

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
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kotlin.jvm.functions.Function3;

import uz.click.evo.core.base.fragment.BaseBottomSheetDialogFragment;
import uz.myid.android.sdk.IdentificationUpdateComponent;

public abstract class Hilt_IdentificationUpdateOneTimePerWeekDialog<VB extends ViewBinding> extends BaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager<Object> {
    public ContextWrapper baseContext;
    /**
     * Kept volatile so that the unlocked read in getComponentManager never sees a partly
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public boolean usesLegacyContext;

    /**
     * Hands the typed binding inflater to BaseBottomSheetDialogFragment; injection waits until
     * attach.
     */
    public Hilt_IdentificationUpdateOneTimePerWeekDialog(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> function3) {
        super(function3);
    }

    /**
     * Skipped once baseContext is set, so every later call reuses the first wrapper and its legacy
     * flag.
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
            // Set ahead of the component call, so an injection that throws is never retried for
            // this instance.
            this.injected = true;
            ((IdentificationUpdateComponent) generatedComponent()).injectFragment((IdentificationUpdateOneTimePerWeekDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: with no host context and usesLegacyContext false, this returns null; if the
        // flag is true, the cached wrapper is returned instead.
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
        // Double-checked locking: the fast path avoids the lock once the manager is set, and the
        // locked re-check prevents two managers being built.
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
        // Throws when a wrapper built for one activity is found while attaching to another.
        Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone is bound to a fragment-scoped wrapper, so inflated views do not receive the
        // host's plain context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }
}
