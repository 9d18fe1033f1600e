/*
 * Connects the add comment dialog to Hilt. On attach it wraps the host context once and passes
 * this dialog to onDialogReady on the generated component, guarded so that happens once per
 * instance. The component comes from a FragmentComponentManager built lazily with double-checked
 * locking.
 */
package uz.click.evo.ui.transfer.message.dialog.addcomment;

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
import uz.myid.android.sdk.CommentListener;

public abstract class Hilt_AddCommentDialog<VB extends ViewBinding> extends BaseBottomSheetWithInsetsDialogFragment<VB> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * When true, getContext returns the wrapper even if the host context is null. It defaults to
     * false until the first wrapper is built.
     */
    public boolean isHiltContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_AddCommentDialog(Function3 inflate) {
        super(inflate);
    }

    private void ensureComponentContext() {
        // A second call keeps the first wrapper, so the context is fixed from the first attach
        // onward.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Skips the lock once the manager exists. The recheck inside the lock keeps concurrent
        // first calls to one manager.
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
        if (!this.injected) {
            // The dialog is passed through an unchecked cast to AddCommentDialog, the type
            // onDialogReady takes.
            this.injected = true;
            ((CommentListener) generatedComponent()).onDialogReady((AddCommentDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Null is returned only before attach or after detach while the flag is false. Every other
        // path returns the wrapper.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        ensureComponentContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's helper wraps the superclass default factory, and ViewModels made without an
        // explicit factory use the result.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // uz.myid.android.sdk.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        if (this.contextWrapper != null && FragmentComponentManager.findActivity(this.contextWrapper) != activity) {
            sameActivity = false;
        }
        // Throws through Preconditions when the fragment is re-attached to an activity other than
        // the one its wrapper was built on.
        Preconditions.checkArgument(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the base inflater around a wrapper for this fragment, so inflated views get that
        // wrapper as their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds the wrapper before inject, so it is in place when injection runs.
        ensureComponentContext();
        inject();
    }
}
