/*
 * Hilt base for the face verification status dialog. It gives the fragment a context wrapped by
 * FragmentComponentManager and, on attach, injects the concrete FaceVerificationStatusDialog
 * through its generated injector once per instance. initContext builds the wrapper lazily, and
 * getContext reuses it. The component manager behind generatedComponent is built on first use. The
 * ViewBinding type and the inflate function pass straight through to BaseDialogFragment.
 */
package uz.click.evo.ui.removeresrictions.dialog;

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

import uz.click.evo.core.base.fragment.BaseDialogFragment;

public abstract class Hilt_FaceVerificationStatusDialog<VB extends ViewBinding> extends BaseDialogFragment<VB> implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;
    /**
     * Set from the Hilt flag. When it is false, getContext reports null once the fragment has no
     * host context. When it is true, getContext keeps returning the wrapper.
     */
    public boolean keepContextWhenDetached;
    public final Object componentManagerLock = new Object();
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards injectOnce. Both onAttach overloads call it, so this flag keeps injection to a single
     * run.
     */
    public boolean injected;

    public Hilt_FaceVerificationStatusDialog(Function3 inflate) {
        super(inflate);
        injected = false;
    }

    /**
     * Builds the wrapper and reads the flag only while no wrapper exists. Later calls, including
     * those from getContext, keep the first ones.
     */
    private void initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.keepContextWhenDetached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            // The flag is set before injecting. The generated component is cast to this dialog's
            // injector interface, which fills the members of the subclass.
            FaceVerificationStatusDialog_GeneratedInjector that = (FaceVerificationStatusDialog_GeneratedInjector) generatedComponent();
            FaceVerificationStatusDialog faceverificationstatusdialog = (FaceVerificationStatusDialog) UnsafeCasts.unsafeCast(this);
            that.injectFaceVerificationStatusDialog(faceverificationstatusdialog);
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.keepContextWhenDetached) {
            return null;
        }
        initContext();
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
        ContextWrapper contextWrapper = this.componentContext;
        // A repeat attach is allowed only to the activity behind the existing wrapper. A different
        // activity fails the state check, because the wrapper still holds the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Layout inflation through this fragment uses a clone of the inflater whose context is a
        // Hilt wrapper tied to this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Double-checked locking: the volatile field allows a lock-free read once it is set, and the
     * lock makes concurrent first calls create one manager.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Factory called only from getComponentManager, at most once per instance and under the lock.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

}
