/*
 * Plugs a BaseFragment-based screen into Hilt. Attaching builds a component-aware wrapper around
 * the host context and lazily creates a FragmentComponentManager. It then injects the concrete
 * ConfirmWebFragment through ConfirmWebFragment_GeneratedInjector. getContext hands out the shared
 * wrapper, and both inflation and the default view-model factory are routed through Hilt. The
 * injected flag ensures the injector is called only on the first attach.
 */
package uz.click.evo.ui.mycards.addcard.addcardform.visa3ds;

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

public abstract class Hilt_ConfirmWebFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked check cannot observe a half-built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Remains true after the first injection, so later attach callbacks do nothing.
     */
    public boolean injected = false;

    /**
     * The Function3 is handed directly to BaseFragment.
     */
    public Hilt_ConfirmWebFragment(Function3 function) {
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
        // After the first creation no lock is taken; the locked recheck ensures only one manager
        // is ever stored.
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
        // Only the first call creates a wrapper; it is kept across later attaches.
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stored with the wrapper and later used by getContext once no host context exists.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    @Override
    public Context getContext() {
        // Null after detach when the fix is enabled; when it is disabled, the retained wrapper is
        // returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * View models for this fragment are created via Hilt's fragment factory over the base one.
     */
    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Wrapper before injection; a second attach leaves injection alone.
        initializeComponentContext();
        inject();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Raises an exception if the kept wrapper was made for another activity than the current
        // one.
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
        // Views inflated by this fragment get the component-aware wrapper as their context.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public void inject() {
        if (!injected) {
            // Set before the injector call, so a failed injection is not repeated on reattach.
            injected = true;
            ConfirmWebFragment_GeneratedInjector injector = ((ConfirmWebFragment_GeneratedInjector) generatedComponent());
            // The unsafeCast assumes this is a ConfirmWebFragment; it is then passed to
            // injectConfirmWebFragment.
            ConfirmWebFragment confirmWebFragment = (ConfirmWebFragment) UnsafeCasts.unsafeCast(this);
            injector.injectConfirmWebFragment(confirmWebFragment);
        }
    }
}
