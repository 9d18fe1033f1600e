/*
 * Ties this dialog fragment to a Hilt fragment component that a lazily built
 * FragmentComponentManager supplies. When attached, the dialog wraps its host context once and
 * injects itself a single time by calling the component's onDialogResult. From then on, getContext
 * and onGetLayoutInflater return wrappers bound to this dialog, and ViewModels use a Hilt-routed
 * factory, so attaching must happen before inflation or dependency use.
 */
package uz.click.evo.ui.humopay.dialog;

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

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import uz.myid.android.sdk.PayedHumoPayDialogListener;

public abstract class Hilt_PayedHumoPayDialog extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Assigned once inside the lock; volatile so the unlocked check in componentManager() sees it
     * fully built.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Copied from the FragmentGetContextFix flag at wrapper creation; when true, the wrapper keeps
     * being returned after the dialog's context becomes null.
     */
    public boolean contextIsDefault;
    /**
     * Null until the first initContext, then reused and compared against later host activities.
     */
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Guards against the double call that comes from the two onAttach overloads.
     */
    public boolean injected = false;

    /**
     * Runs its body only while no wrapper exists, so the first host context is kept.
     */
    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextIsDefault = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The first null test avoids locking once the manager exists; the second, inside the lock,
     * stops a race from creating two.
     */
    public final FragmentComponentManager componentManager() {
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
     * Setting the flag first makes a nested inject return immediately. A ClassCastException
     * results if the component lacks PayedHumoPayDialogListener or this object is not a
     * PayedHumoPayDialog.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PayedHumoPayDialogListener) generatedComponent()).onDialogResult((PayedHumoPayDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Example: after detach super.getContext() is null; with contextIsDefault false the result is
     * null, and with true it is the retained wrapper.
     */
    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        if (super.getContext() == null && !this.contextIsDefault) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // uz.myid.android.sdk.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // checkState throws IllegalStateException when the stored wrapper's activity is not this
        // activity, as happens when a fragment is retained across activity re-creation.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    /**
     * The cloned inflater carries a wrapper of its own context, so views it inflates can find this
     * dialog's component.
     */
    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * The base onAttach(Context) invokes the Activity overload when there is a host activity, so
     * the work is usually done before these calls run.
     */
    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }
}
