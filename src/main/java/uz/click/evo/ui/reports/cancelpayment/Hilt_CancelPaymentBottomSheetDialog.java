/*
 * Wires the cancel-payment bottom sheet into a Hilt fragment component. It lazily builds one
 * FragmentComponentManager, wraps the fragment's Context and LayoutInflater so lookups go through
 * that component, and sends default ViewModel creation through Hilt's fragment factory. On attach,
 * either onAttach overload first makes sure the wrapped context exists and then calls inject.
 * inject casts the component to CancelPaymentSheetListener and passes this instance to
 * onCancelPaymentSheet, at most once per instance.
 */
package uz.click.evo.ui.reports.cancelpayment;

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
import uz.click.evo.core.base.fragment.BaseBottomSheetDialogFragment;
import uz.myid.android.sdk.CancelPaymentSheetListener;

public abstract class Hilt_CancelPaymentBottomSheetDialog<VB extends ViewBinding> extends BaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Wrapper returned by getContext. ensureContext creates it once and keeps it, and
     * onAttach(Activity) compares it with the new host to catch reattachment to a different
     * activity.
     */
    public ContextWrapper hiltContext;
    /**
     * Result of the FragmentGetContextFix check, read in ensureContext. When true, getContext
     * skips its early null return while the base context is null.
     */
    public boolean contextChecked;
    /**
     * volatile so the unlocked first read in getComponentManager only sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the component call, so a second attach callback does not repeat it.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check inside the lock keeps two racing threads from building two
                // managers: if A and B both saw null, A builds the manager and B finds it set.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public Hilt_CancelPaymentBottomSheetDialog(Function3 function) {
        super(function);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((CancelPaymentSheetListener) generatedComponent())
                    .onCancelPaymentSheet((CancelPaymentBottomSheetDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    private void ensureContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach the base context is null, so this returns null rather than wrapping
        // nothing, unless contextChecked is true.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        ensureContext();
        return hiltContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater around a component-aware wrapper lets views inflated here resolve
        // the same component as getContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory, so Hilt's factory handles this fragment's ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = hiltContext;
        // Throws if the cached wrapper already points at a different activity, because reusing it
        // would keep the old host.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The guards in ensureContext and inject make these calls no-ops if onAttach(Activity)
        // already ran them for this attach.
        ensureContext();
        inject();
    }
}
