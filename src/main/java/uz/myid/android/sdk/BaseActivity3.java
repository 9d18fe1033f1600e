/*
 * Wires Hilt dependency injection into an activity whose views come from a binding inflater. The
 * constructor registers a context-available listener, and that listener injects the activity's
 * fields through the activity component. The component manager is created lazily under a lock and
 * shared by componentManager(), generatedComponent() and injection. After onCreate, a saved-state
 * handle holder is kept when the application holds a generated component, and onDestroy clears it.
 * The default view-model factory is wrapped with Hilt's activity factory.
 */
package uz.myid.android.sdk;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.verification.NumberVerificationActivity;
import uz.click.evo.ui.verification.NumberVerificationActivity_GeneratedInjector;

/** Hilt base of NumberVerificationActivity: injects its fields once and gives its view models Hilt's factory. */
public abstract class BaseActivity3<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManagerHolder {
    /**
     * Set only in onCreate, and only when the application holds a generated component; otherwise
     * it stays null, which onDestroy checks.
     */
    public SavedStateHandleHolder componentManager;
    /**
     * Volatile so the unlocked first read in getComponentManager sees a fully built manager once
     * another thread has stored it.
     */
    public volatile ActivityComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the injector runs, so a later call returns at once even if that injection threw.
     */
    public boolean injected = false;

    private void setupInjection() {
        // Registering in the constructor means injection is triggered by the activity gaining a
        // context, without subclasses calling injectActivity themselves.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseActivity3.this.injectActivity();
            }
        });
    }

    public BaseActivity3(Function1<? super android.view.LayoutInflater, ? extends VB> function1) {
        super(function1);
        setupInjection();
    }

    public void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((NumberVerificationActivity_GeneratedInjector) generatedComponent()).injectNumberVerificationActivity(UnsafeCasts.<NumberVerificationActivity>unsafeCast(this));
        }
    }

    private void initViewModelComponent() {
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder retainedComponent = getComponentManager().getSavedStateHandleHolder();
            this.componentManager = retainedComponent;
            // Creation extras are copied in only when the holder reports itself invalid.
            if (retainedComponent.isInvalid()) {
                this.componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        return getComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Lazily created with double-checked locking
    public final ActivityComponentManager getComponentManager() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                // The second null check inside the lock keeps two threads that both saw null from
                // each building a manager.
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = createComponentManager();
                }
            }
        }
        return this.generatedComponentManager;
    }

    /**
     * Runs at most once per activity, from inside getComponentManager's lock; subclasses may
     * override it to supply another manager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViewModelComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is given the superclass factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read into a local once; it is still null when initViewModelComponent skipped the holder.
        SavedStateHandleHolder holder = this.componentManager;
        if (holder != null) {
            holder.clear();
        }
    }
}
