/*
 * Base class for the change-card-name bottom sheet that performs dependency injection when the
 * fragment attaches. Attaching wraps the host context once, builds the fragment component lazily
 * through componentManager, and then injects the concrete ChangeCardNameDialog once per instance.
 * getContext and the layout inflater hand out context wrappers tied to this fragment, and the
 * default view model factory is wrapped as well, so views and view models can resolve dependencies
 * from the component.
 */
package uz.click.evo.ui.mycards.cardinfo.dialog;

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

import uz.click.evo.core.base.fragment.BaseBottomSheetWithInsetsDialogFragment;

/**
 * Subclasses must be ChangeCardNameDialog, because injectIfNecessary casts this to that type
 * without a check.
 */
public abstract class Hilt_ChangeCardNameDialog<VB extends ViewBinding> extends BaseBottomSheetWithInsetsDialogFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked locking in componentManager publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Set before injecting so that a second onAttach call on the same instance does not inject
     * again.
     */
    public boolean injected = false;

    public Hilt_ChangeCardNameDialog(Function3 bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // The first null check skips the lock once the manager exists; the second, under the lock,
        // stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    private void initializeComponentContext() {
        // Built only once per instance, so a later attach keeps the first wrapper;
        // onAttach(Activity) checks that it still points at the same activity.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When detached and the fix is enabled, null is returned instead of a wrapper kept from an
        // earlier attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        Preconditions.checkArgument(wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNecessary();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNecessary();
    }

    public void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((ChangeCardNameDialog_GeneratedInjector) generatedComponent()).injectChangeCardNameDialog((ChangeCardNameDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
