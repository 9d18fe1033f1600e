/*
 * Gives a fragment base class that joins Hilt's dependency graph. The component manager is built
 * lazily under a lock, the host context is wrapped once so lookups go through this fragment's
 * component, and injection runs only on the first attach. Each onAttach overload calls initContext
 * before injectFragment, so the wrapper exists before the component is asked to inject. getContext
 * and onGetLayoutInflater both hand out wrappers tied to this fragment, and the default ViewModel
 * factory is swapped for Hilt's fragment factory.
 */
package uz.click.evo.ui.cardapplication.picktype.pickbankanddesign;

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

import uz.click.evo.core.base.fragment.BaseFragment;
import uz.myid.android.sdk.PickBankAndDesignListener;

public abstract class Hilt_PickBankAndDesignFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in getComponentManager hands other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set from the flag check in initContext; when true, getContext keeps returning the wrapper
     * even after super.getContext() has become null.
     */
    public boolean hasHiltContext;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call injectFragment, so this flag keeps the component callback to a
     * single run per instance.
     */
    public boolean injected = false;

    public Hilt_PickBankAndDesignFragment(Function3 inflate) {
        super(inflate);
    }

    /**
     * Only the first call builds a wrapper; later calls, including those from a second attach,
     * reuse it, and the Activity overload of onAttach compares against it.
     */
    private void initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectFragment() {
        if (!this.injected) {
            // The flag is raised before the component is called, so a re-entrant call during the
            // callback does nothing.
            this.injected = true;
            ((PickBankAndDesignListener) generatedComponent()).onBankAndDesignPicked((PickBankAndDesignFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach, the super context is null and the flag is false, so this
        // returns null instead of wrapping a null context.
        if (super.getContext() == null && !this.hasHiltContext) {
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
        // Throws IllegalStateException when a wrapper already exists for one activity and the
        // fragment is attached to a different one, as with a retained instance after its activity
        // is recreated.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapper, so views inflated for this fragment get a context
        // that resolves through the fragment's component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // The unlocked read skips the lock once the manager exists; the second check inside the
        // lock stops two racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ContextWrapper componentContext;
}
