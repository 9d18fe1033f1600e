/*
 * Connects a bottom-sheet dialog fragment to Hilt so that PickAirWayDialog is injected when it
 * attaches. On attach, the host context is wrapped once, the component comes from a
 * FragmentComponentManager created the first time it is needed, and injectPickAirWayDialog
 * receives this fragment. The same wrapper is returned by getContext and used for layout
 * inflation, and view models come from Hilt's fragment factory. The fields componentContext and
 * injected keep repeated attach calls from redoing work.
 */
package uz.click.evo.ui.airticket.tickets.dialog;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import uz.myid.android.sdk.PickAirWayDialog_GeneratedInjector;

public abstract class Hilt_PickAirWayDialog extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Created lazily by initContext and kept for the life of the instance; nothing in this class
     * clears it.
     */
    public ContextWrapper componentContext;
    /**
     * Declared volatile because getComponentManager reads it outside the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean isHiltContext;
    public final Object componentLock = new Object();
    /**
     * Flipped before the injector call, which limits injection to once per instance.
     */
    public boolean injected = false;

    /**
     * Runs only while no wrapper exists. It reads the raw context through super, since calling the
     * overridden getContext would re-enter this method.
     */
    private void initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * If a wrapper already exists, its activity must be the one now attaching, or checkState
     * throws IllegalStateException. A fresh fragment passes with a null wrapper.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectDialog();
    }

    /**
     * Rebinds the cloned inflater to a wrapper built around this fragment, so inflated views see
     * the fragment-bound context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    /**
     * The first null test avoids locking after setup, and the second, under componentLock, keeps
     * concurrent callers from creating two managers.
     */
    public final FragmentComponentManager getComponentManager() {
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

    /**
     * Gives null when there is no host context and isHiltContext is false; otherwise returns the
     * one cached wrapper.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    public void injectDialog() {
        if (!this.injected) {
            // Casting the component to the PickAirWayDialog injector fails with ClassCastException
            // if the component does not provide it.
            this.injected = true;
            ((PickAirWayDialog_GeneratedInjector) generatedComponent()).injectPickAirWayDialog((PickAirWayDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // uz.myid.android.sdk.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Hands the superclass factory to Hilt's fragment factory, which can then build view models
     * with injected dependencies.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Performs the init and inject steps without the activity check. Both steps are guarded, so
     * running them after the other overload has no further effect.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectDialog();
    }
}
