/*
 * Injects Hilt dependencies into a full-screen BaseFragment whose binding type VB is chosen by a
 * subclass. When the fragment attaches, it wraps the host context a single time and injects itself
 * through FastPaymentBarcodeFragment_GeneratedInjector from a lazily created component manager.
 * getContext, the layout inflater and the default view-model factory all rely on that wrapper and
 * component afterwards. The fragment must keep the same activity across attaches, and the injected
 * flag keeps injection to one run.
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

import uz.click.evo.core.base.fragment.BaseFragment;

public abstract class Hilt_FastPaymentBarcodeFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked read in componentManager cannot observe a half-built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * This stays null before the first attach and is cached after that.
     */
    public ContextWrapper componentContext;
    /**
     * It is read once from the base context, and because it starts false, getContext returns null
     * before any attach.
     */
    public boolean disableGetContextFix;
    public boolean injected = false;

    /**
     * The view binding inflater is given to BaseFragment unchanged.
     */
    public Hilt_FastPaymentBarcodeFragment(Function3 inflate) {
        super(inflate);
    }

    private void initializeComponentContext() {
        // Only the first call creates the wrapper, and later calls from either onAttach overload
        // return early.
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second check under the lock ensures only one manager exists for this
                // instance.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * This factory method is called just once, from componentManager.
     */
    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    public void inject() {
        // The flag is raised before injecting, so a repeat call is a no-op. The cast requires this
        // to be a FastPaymentBarcodeFragment.
        if (!this.injected) {
            this.injected = true;
            ((FastPaymentBarcodeFragment_GeneratedInjector) generatedComponent()).injectFastPaymentBarcodeFragment(UnsafeCasts.<FastPaymentBarcodeFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: after a detach, the base context is null. If the fix is enabled, the result is
        // null. If it was disabled, the wrapper from the earlier attach is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory from super is wrapped so that Hilt can supply the view models it
        // knows about.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The manager is built on first demand through componentManager.
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // If a wrapper already exists and its activity differs from the new one, checkState fails
        // rather than reusing the old component.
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
        // The cloned inflater carries a context bound to this fragment, so views it creates can
        // use the fragment's component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        // The wrapper is set up before inject, and the guards make a repeated pass in the same
        // attach do nothing.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
}
