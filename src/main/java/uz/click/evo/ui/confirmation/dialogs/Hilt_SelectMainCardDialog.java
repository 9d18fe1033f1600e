/*
 * Gives a DialogFragment subclass Hilt wiring through a FragmentComponentManager. On attach,
 * ensureContext wraps the host context once. Then inject casts the component from
 * generatedComponent to SelectMainCardListener and passes this dialog, cast to
 * SelectMainCardDialog, to attachDialog; the injectionDone flag limits that to one call.
 * getContext and onGetLayoutInflater hand out the wrapped context, and
 * getDefaultViewModelProviderFactory routes ViewModel creation through Hilt.
 */
package uz.click.evo.ui.confirmation.dialogs;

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

import uz.myid.android.sdk.SelectMainCardListener;

public abstract class Hilt_SelectMainCardDialog extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built lazily under componentLock by getComponentManager; volatile so a thread that skips the
     * lock still sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean contextInjected;
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    @Override
    public void onAttach(Context context) {
        // androidx's onAttach(Context) also calls onAttach(Activity) when a host activity exists,
        // so the wrapper and injection may already be done when the next two lines run, and both
        // then do nothing.
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null before attach, and after detach unless the fix flag was disabled; in that
        // case contextInjected is true and the old wrapper keeps being returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Throws IllegalStateException if this instance was already wrapped around one activity
        // and is now attached to another, as happens with a retained fragment.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through a clone bound to the component wrapper gives the views of this dialog
        // a context tied to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public void inject() {
        if (!injectionDone) {
            injectionDone = true;
            ((SelectMainCardListener) generatedComponent())
                    .attachDialog((SelectMainCardDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
