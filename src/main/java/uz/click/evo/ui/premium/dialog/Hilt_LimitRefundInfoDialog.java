/*
 * Adds Hilt field injection to a plain Material bottom-sheet dialog. On the first attach, the
 * dialog wraps the host context, builds its component manager on demand and injects itself exactly
 * once. getContext, the layout inflater and the default view-model factory then hand out objects
 * tied to that component. The cached wrapper and the injected flag guard against repeated or
 * mismatched attaches.
 */
package uz.click.evo.ui.premium.dialog;

import dagger.hilt.internal.GeneratedComponentManager;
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

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import uz.myid.android.sdk.LimitRefundInfoComponent;

public abstract class Hilt_LimitRefundInfoDialog extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile is required so that the unlocked read in componentManager never sees a partly built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * This stays null until the first attach and is then kept for the life of the fragment.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * It is set to true before the component call, so a second attach does not inject the fields
     * again.
     */
    public boolean injected = false;

    private void initializeComponentContext() {
        // The null check means both onAttach overloads can call this and only the first call does
        // any work.
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // For example, if getContext is called before onAttach, the base context is null and the
        // flag is still false, so the caller gets null rather than a wrapper around nothing.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is used first, and the factory returned by super remains as its
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // Detecting a different activity here stops a retained fragment from keeping a component
        // tied to its old host.
        if (contextWrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned inflater see a context that wraps this fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // Threads that pass the first check wait here, and only the first of them creates the
            // manager.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * This hook is called once from componentManager.
     */
    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    public void inject() {
        // The component must implement LimitRefundInfoComponent, and this must really be a
        // LimitRefundInfoDialog, or the casts fail.
        if (!this.injected) {
            this.injected = true;
            ((LimitRefundInfoComponent) generatedComponent()).injectLimitRefundInfoDialog((LimitRefundInfoDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // The order matters: the wrapper is created before inject, so injected objects that ask
        // for the context already get it.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
}
