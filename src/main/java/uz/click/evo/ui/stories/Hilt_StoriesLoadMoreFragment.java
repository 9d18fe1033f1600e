/*
 * Hooks a fragment into Hilt field injection. Attaching wraps the host context once, then gets the
 * component from a FragmentComponentManager built on first use and calls
 * StoriesLoadMoreFragment_GeneratedInjector.injectStoriesLoadMoreFragment with this instance as a
 * StoriesLoadMoreFragment. getContext and onGetLayoutInflater supply the wrapper instead of the
 * raw host, and the ViewModel factory is wrapped around the inherited one. Wrapper setup precedes
 * injection on each attach.
 */
package uz.click.evo.ui.stories;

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

public abstract class Hilt_StoriesLoadMoreFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    public ContextWrapper baseContext;
    /**
     * Volatile so that the unlocked read in getComponentManager sees either null or a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public boolean usesLegacyContext;

    public Hilt_StoriesLoadMoreFragment(Function3 inflate) {
        super(inflate);
    }

    /**
     * Does nothing after the first successful call, so the wrapper and legacy flag keep their
     * first values.
     */
    private void initializeContext() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.usesLegacyContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects dependencies only on the first attach.
    public void inject() {
        if (!this.injected) {
            // Marked before the call, so if injection throws, a later attach does not run it
            // again.
            this.injected = true;
            ((StoriesLoadMoreFragment_GeneratedInjector) generatedComponent()).injectStoriesLoadMoreFragment(UnsafeCasts.<StoriesLoadMoreFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: with no host context, this returns null while the flag is false, and returns
        // the old wrapper while it is true.
        if (super.getContext() == null && !this.usesLegacyContext) {
            return null;
        }
        initializeContext();
        return this.baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: skip the lock when the manager already exists, and re-check
        // inside the lock so only one is created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // A wrapper tied to another activity makes checkArgument throw, which blocks reuse across
        // hosts.
        Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone uses a fragment-bound wrapper, so inflated views do not get the host's plain
        // context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }
}
