/*
 * Adds Hilt component handling to an abstract bottom sheet dialog base that is built from a view
 * binding inflate function. On attach, it wraps the host context in a component-aware
 * ContextWrapper and then runs inject. inject takes the component from a lazily created
 * FragmentComponentManager, casts it to TransferDetailListener and hands the subclass instance to
 * onDetailDialogReady, doing so only once. getContext returns the same wrapper, and inflation and
 * ViewModel creation use Hilt's wrappers, so everything shares this dialog's component.
 */
package uz.click.evo.ui.clickboom.dialog;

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

import uz.click.evo.core.base.fragment.BaseBottomSheetDialogFragment;
import uz.myid.android.sdk.TransferDetailListener;

public abstract class Hilt_ClickRadarTransferDetailBottomSheetDialog<VB extends ViewBinding> extends BaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean hasComponentContext;
    public boolean injected = false;

    /**
     * The three-argument inflate function is passed unchanged to the superclass constructor;
     * nothing in this class reads it.
     */
    public Hilt_ClickRadarTransferDetailBottomSheetDialog(Function3 inflate) {
        super(inflate);
    }

    private void initComponentContext() {
        if (this.componentContext == null) {
            // Uses the framework's own context, since this class's getContext override would call
            // back into this method.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // The volatile read plus a second check inside the lock means racing first calls build one
        // manager, not two.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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
            // Marked before the listener call, so the dialog is handed over only once even though
            // both onAttach overloads reach this method.
            this.injected = true;
            ((TransferDetailListener) generatedComponent()).onDetailDialogReady((ClickRadarTransferDetailBottomSheetDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null is returned only when there is no framework context and the flag is false;
        // otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !this.hasComponentContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a wrapper survives from an earlier attach, the activity behind it must equal the new
        // one, or the state check fails.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the inflater's configuration but swaps in a wrapper, so views inflated
        // from it resolve this dialog's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }
}
