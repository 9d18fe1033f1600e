/*
 * Connects a dialog built on BaseDialogFragment to Hilt. On attach it wraps the host context once
 * in a component-aware wrapper and lazily builds a FragmentComponentManager. It then passes the
 * concrete GalleryHandTypeDialog to the component's onHandTypeSelected method. The single wrapper
 * is shared by getContext, while onGetLayoutInflater and the view-model factory also route through
 * Hilt. The injected flag limits injection to the first attach callback.
 */
package uz.click.evo.ui.mycards.addcard.addcardform.dialog;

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
import uz.myid.android.sdk.GalleryHandTypeListener;

public abstract class Hilt_GalleryHandTypeDialog<VB extends ViewBinding> extends BaseDialogFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so a thread that sees a non-null manager in the unlocked check also sees a fully
     * built one.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Never reset, so an instance is injected at most once even when both attach callbacks run.
     */
    public boolean injected = false;

    /**
     * The Function3 is handed unchanged to BaseDialogFragment, which decides how it is used.
     */
    public Hilt_GalleryHandTypeDialog(Function3 function) {
        super(function);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Lazily creates the component manager using double-checked locking.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // The unlocked check skips the lock after the first call; the second check inside the lock
        // stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager. This method should only be called once in
     * {@link #componentManager()}.
     */
    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper; a later attach keeps that first wrapper.
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once with the wrapper, this flag later decides what getContext returns when the
            // fragment has no host context.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    @Override
    public Context getContext() {
        // With no host and the fix enabled this returns null, like a plain Fragment; with the fix
        // disabled it returns the wrapper kept from the earlier attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * Wraps the base factory so view models for this dialog are created through Hilt's fragment
     * factory.
     */
    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before inject, and inject does nothing on any later attach.
        initializeComponentContext();
        inject();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws if a wrapper already exists for a different activity, since the kept wrapper
        // would still point at the old one.
        Preconditions.checkState(
                componentContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapper makes views inflated here see the component-aware context.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the injector runs, so a failed injection is not retried on a
            // later attach.
            injected = true;
            // The unsafeCast assumes this instance is a GalleryHandTypeDialog; the dialog is
            // passed to onHandTypeSelected on the component.
            GalleryHandTypeListener injector = ((GalleryHandTypeListener) generatedComponent());
            GalleryHandTypeDialog galleryHandTypeDialog = (GalleryHandTypeDialog) UnsafeCasts.unsafeCast(this);
            injector.onHandTypeSelected(galleryHandTypeDialog);
        }
    }
}
