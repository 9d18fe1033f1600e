/*
 * Provides Hilt injection for the accept request dialog. Attach builds a context wrapper once,
 * then injects the dialog through the component of a FragmentComponentManager that is created on
 * first demand under a lock. The wrapper also backs getContext and the inflater returned by
 * onGetLayoutInflater.
 */
package uz.click.evo.ui.transfer.message.dialog.acceptrequest;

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

import kotlin.jvm.functions.Function3;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import uz.click.evo.core.base.fragment.BaseBottomSheetWithInsetsDialogFragment;
import uz.myid.android.sdk.AcceptRequestDialogComponent;

/**
 * Abstract and generic over the view binding type. The inflate function passes straight to the
 * base bottom sheet.
 */
public abstract class Hilt_AcceptRequestDialog<VB extends ViewBinding> extends BaseBottomSheetWithInsetsDialogFragment<VB> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Holds isFragmentGetContextFixDisabled for the first host context. getContext reads it to
     * choose between null and the wrapper.
     */
    public boolean isHiltContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_AcceptRequestDialog(Function3 inflate) {
        super(inflate);
    }

    private void ensureComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Fast path: once the volatile field is set, callers return it without locking.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        // Makes repeat attaches skip injection, so fields injected on the first attach are not
        // replaced.
        if (!this.injected) {
            this.injected = true;
            ((AcceptRequestDialogComponent) generatedComponent()).injectFragment((AcceptRequestDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Example: before attach the flag is still false and super.getContext() is null, so this
        // returns null. After attach it returns the wrapper.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        ensureComponentContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // uz.myid.android.sdk.GeneratedComponentManager
    public final Object generatedComponent() {
        // Delegates to the manager, creating it first if needed. inject casts the result to the
        // component type.
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        // contextWrapper is non-null only after an earlier attach, so this comparison applies only
        // to repeated attaches.
        if (this.contextWrapper != null && FragmentComponentManager.findActivity(this.contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkArgument(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call clones the base inflater with a fresh wrapper. The stored contextWrapper is
        // not used here.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds the wrapper first, then injects, matching the Activity overload but without its
        // same-activity check.
        ensureComponentContext();
        inject();
    }
}
