/*
 * Gives a dialog built on BaseDialogFragment with a VB view binding access to Hilt's
 * fragment-scoped dependencies. onAttach creates a context wrapper once and injects the dialog
 * through FastPaymentAboutDialog_GeneratedInjector from a component manager built on first use.
 * The wrapped context is returned from getContext and put into the layout inflater, and the
 * view-model factory is routed through Hilt. The cached wrapper, the lazy manager and the injected
 * flag are the state that all these methods share.
 */
package uz.click.evo.ui.qrcode;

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

import uz.click.evo.core.base.fragment.BaseDialogFragment;

public abstract class Hilt_FastPaymentAboutDialog<VB extends ViewBinding> extends BaseDialogFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so that the double-checked locking publishes the manager correctly to other
     * threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Created once per instance by initializeComponentContext.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * This guards inject so that fields are filled only once, however many times the dialog is
     * attached.
     */
    public boolean injected = false;

    /**
     * The inflate function goes straight to BaseDialogFragment, which uses it to build the VB
     * binding.
     */
    public Hilt_FastPaymentAboutDialog(Function3 inflate) {
        super(inflate);
    }

    private void initializeComponentContext() {
        // Later calls skip this block, so the flag keeps the value read at the first attach.
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The value is rechecked inside the lock, because another thread may have created
                // the manager while this one was waiting.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    public void inject() {
        // The component is cast to FastPaymentAboutDialog_GeneratedInjector and this to
        // FastPaymentAboutDialog, so a mismatched subclass or component fails here.
        if (!this.injected) {
            this.injected = true;
            ((FastPaymentAboutDialog_GeneratedInjector) generatedComponent()).injectFastPaymentAboutDialog(UnsafeCasts.<FastPaymentAboutDialog>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Until the first attach, both the base context and the flag are at their defaults, so the
        // result is null.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is tried first, and super's default factory is passed in as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Calling this creates the manager if it does not exist yet.
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // An existing wrapper tied to another activity means the fragment was kept across hosts,
        // and checkState rejects that.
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
        // A wrapper bound to this fragment is placed into a clone of the inflater, so inflated
        // views resolve through it.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        // Both steps are guarded, so running this after onAttach(Activity) in the same attach does
        // no further work.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
}
