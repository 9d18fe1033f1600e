package uz.click.evo.ui.mycards.addcard.addcardform.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function3;

import uz.click.evo.core.base.fragment.BaseDialogFragment;
import uz.myid.android.sdk.a0b;
import uz.myid.android.sdk.bfq;
import uz.myid.android.sdk.dtj;
import uz.myid.android.sdk.i27;
import uz.myid.android.sdk.kvq;
import uz.myid.android.sdk.s3b;
import uz.myid.android.sdk.ysa;

/**
 * Base for GalleryHandTypeDialog. It builds the component manager lazily, wraps the context, and
 * injects the subclass once.
 */
public abstract class Hilt_GalleryHandTypeDialog<VB extends kvq> extends BaseDialogFragment<VB> implements s3b {
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_GalleryHandTypeDialog(Function3 function) {
        super(function);
    }

    @Override
    public final Object k() {
        return componentManager().generatedComponent();
    }

    /**
     * Lazily creates the component manager using double-checked locking.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // The volatile field and the second check under the lock mean only one manager is created,
        // and a thread that skips the lock still sees it fully built.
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
        // Built from the first attached context only and never replaced afterwards.
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = ysa.a(super.getContext());
        }
    }

    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    @Override
    public Context getContext() {
        // Before the first attach the flag is still false, so a detached fragment returns null
        // rather than a wrapper around a null context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return i27.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds on the first attach, or when reattaching to the same activity. The kept wrapper
        // would otherwise still point at the old activity.
        dtj.d(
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
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public void inject() {
        if (!injected) {
            // Both onAttach overloads can reach here during one attach. Setting the flag first
            // makes repeat calls no-ops, even if injection threw.
            injected = true;
            a0b injector = ((a0b) k());
            // The cast fails unless this instance is a GalleryHandTypeDialog.
            GalleryHandTypeDialog galleryHandTypeDialog = (GalleryHandTypeDialog) bfq.a(this);
            injector.F1(galleryHandTypeDialog);
        }
    }
}
