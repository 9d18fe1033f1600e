/*
 * Wires the chat user name dialog into Hilt. On attach it wraps the host context once, builds a
 * FragmentComponentManager when first asked for one, and injects this dialog through the generated
 * component at most once per instance. getContext and the layout inflater both hand out the
 * wrapped context.
 */
package uz.click.evo.ui.transfer.history.dialog;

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
import uz.myid.android.sdk.EditChatUserNameDialogComponent;

public abstract class Hilt_EditChatUserNameDialog<VB extends ViewBinding> extends BaseBottomSheetWithInsetsDialogFragment<VB> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Set from isFragmentGetContextFixDisabled. When true, getContext keeps returning the wrapper
     * even after the host context has become null.
     */
    public boolean isHiltContext;
    /**
     * Volatile so the unlocked null check in getComponentManager sees a manager fully published by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the component call, so a later onAttach skips injection and a call that throws is
     * not retried.
     */
    public boolean injected = false;

    public Hilt_EditChatUserNameDialog(Function3 inflate) {
        super(inflate);
    }

    private void ensureComponentContext() {
        // Builds the wrapper only once, so it and the flag reflect the first host context seen.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Rechecked under the lock so two threads that both saw null do not each create a
                // manager.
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
            this.injected = true;
            ((EditChatUserNameDialogComponent) generatedComponent()).injectFragment((EditChatUserNameDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null only when the host context is gone and the flag is false. Otherwise the
        // wrapper is built if needed and returned.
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
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        // A repeated attach must come from the activity behind the existing wrapper, because
        // ensureComponentContext will not rebuild the wrapper for a new one.
        if (this.contextWrapper != null && FragmentComponentManager.findActivity(this.contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkArgument(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach so the wrapper is built around the attached host, and before
        // inject so the wrapper exists during injection.
        ensureComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
