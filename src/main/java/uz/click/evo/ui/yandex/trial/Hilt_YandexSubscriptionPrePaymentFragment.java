/*
 * Connects a fragment built on BaseFragment, with the VB binding type and inflate function passed
 * to it, to dependency injection. At attach time it wraps the host context once. It then takes a
 * component from a manager created lazily per instance, casts it to the listener interface and
 * calls onPrePaymentReady with this fragment, at most once. getContext, the layout inflater and
 * the view model factory hand out versions tied to that component. getContext stays null before a
 * host context exists unless the fallback flag is disabled.
 */
package uz.click.evo.ui.yandex.trial;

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
import uz.myid.android.sdk.YandexPrePaymentListener;

public abstract class Hilt_YandexSubscriptionPrePaymentFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    public ContextWrapper baseContext;
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFallback;
    public boolean injected;
    public final Object lock;

    public Hilt_YandexSubscriptionPrePaymentFragment(Function3 inflate) {
        super(inflate);
        // lock is assigned only after super(inflate) returns, so componentManager() must not run
        // from BaseFragment's constructor: it would synchronize on null.
        this.lock = new Object();
        this.injected = false;
    }

    // Wraps the host context once so fragment bindings can be resolved through it.
    private void inject() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Computed only on this first pass, so the flag is false until the fragment first
            // attaches.
            this.disableGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // The volatile field lets the unlocked check see a fully built manager. The second check
        // under the lock keeps creation to exactly one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        // Builds a fresh manager on each call. Caching happens only in componentManager().
        return new FragmentComponentManager(this);
    }

    public void injectFragment() {
        if (!this.injected) {
            // The flag is raised before onPrePaymentReady runs and is never lowered, so that call
            // happens once per instance even across reattachment.
            this.injected = true;
            ((YandexPrePaymentListener) generatedComponent()).onPrePaymentReady((YandexSubscriptionPrePaymentFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With the fallback disabled, a fragment with no host context still returns the wrapper
        // made at an earlier attach.
        if (super.getContext() == null && !this.disableGetContextFallback) {
            return null;
        }
        inject();
        return this.baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Keeps the framework default factory as the delegate of the returned injection-aware
        // factory instead of discarding it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // uz.myid.android.sdk.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // The check passes on the first attach. Attaching a retained instance to a different
        // activity fails it, because the stored wrapper and injected state refer to the first
        // activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater clone uses a wrapper bound to this fragment, so inflated views resolve
        // bindings through its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        // The Context overload of super forwards to onAttach(Activity) when a host activity
        // exists, so these guarded calls normally do nothing further.
        super.onAttach(context);
        inject();
        injectFragment();
    }
}
