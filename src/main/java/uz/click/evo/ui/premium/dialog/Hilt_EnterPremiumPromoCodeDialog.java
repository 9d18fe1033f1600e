/*
 * Connects Hilt dependency injection to a bottom-sheet dialog with insets whose view binding type
 * VB is set by a subclass. When the dialog attaches, it wraps its host context once and then
 * injects itself through a FragmentComponentManager that is built lazily. getContext,
 * onGetLayoutInflater and the view-model factory all work through that same wrapper and manager.
 * The cached wrapper and the injected flag are shared state, so repeated attach calls after the
 * first one do no extra work.
 */
package uz.click.evo.ui.premium.dialog;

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

import uz.click.evo.core.base.fragment.BaseBottomSheetWithInsetsDialogFragment;
import uz.myid.android.sdk.EnterPremiumPromoCodeComponent;

public abstract class Hilt_EnterPremiumPromoCodeDialog<VB extends ViewBinding> extends BaseBottomSheetWithInsetsDialogFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * This field is volatile so that the double-checked locking in componentManager sees a fully
     * built manager from any thread.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public ContextWrapper componentContext;
    /**
     * It is read from the base context in initializeComponentContext and stays false until then,
     * so a fragment that has never been initialized gets null from getContext while detached.
     */
    public boolean disableGetContextFix;
    /**
     * The flag is set before the injection call, so inject does its work at most once per
     * instance, even when both onAttach overloads fire.
     */
    public boolean injected = false;

    /**
     * The inflate function is passed unchanged to the base class, which builds the VB binding from
     * it.
     */
    public Hilt_EnterPremiumPromoCodeDialog(Function3 inflate) {
        super(inflate);
    }

    private void initializeComponentContext() {
        // The wrapper is created only once, and every later call reuses the cached one, including
        // calls made after a detach.
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // This second null check, made under the lock, keeps two threads that both saw
                // null from building two managers.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * This is an overridable factory, and componentManager calls it at most once per instance.
     */
    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    public void inject() {
        // Casting this to EnterPremiumPromoCodeDialog requires the instance to be that subclass,
        // and the component must expose the matching inject method.
        if (!this.injected) {
            this.injected = true;
            ((EnterPremiumPromoCodeComponent) generatedComponent()).injectEnterPremiumPromoCodeDialog((EnterPremiumPromoCodeDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before any attach, the base context is null and the flag is still false, so this returns
        // null. After a detach with the fix disabled, it returns the cached wrapper instead.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so that view models Hilt knows about are built from this
        // fragment's component, with super's factory as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The first call creates the manager through the lazy path in componentManager.
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // A wrapper left from an earlier attach must belong to the same activity. If the dialog is
        // attached to a different activity, checkState fails.
        if (contextWrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // If both overloads run during one attach, the cached wrapper and the injected flag make
        // this second pass do nothing.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapper bound to this fragment, so views inflated through
        // it can reach the fragment's component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
