/*
 * Adds Hilt injection to AutoPaymentsActivity over BaseActivity2 and manages a
 * SavedStateHandleHolder. componentManager() builds the ActivityComponentManager on first use. The
 * listener injects through AutoPaymentsActivity_GeneratedInjector. onCreate then sets up the
 * holder, and onDestroy clears it.
 */
package uz.click.evo.ui.autopayments;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function1;

import uz.myid.android.sdk.BaseActivity2;

/**
 * Hilt base of AutoPaymentsActivity (the class the Hilt Gradle plugin would insert): injects its fields
 * once, from a context-available listener, so it happens during onCreate.
 */
public abstract class Hilt_AutoPaymentsActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManagerHolder {
    /**
     * componentManager() reads this field without the lock; volatile makes a manager built on
     * another thread fully visible there.
     */
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder lifecycleHolder;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_AutoPaymentsActivity(Function1 bindingFactory) {
        super(bindingFactory);
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Set up only when the Application owns a generated component; otherwise it stays null.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            lifecycleHolder = componentManager().getSavedStateHandleHolder();
            // When the holder reports itself invalid, it receives this activity's default
            // view-model creation extras; a valid holder is left as it is.
            if (lifecycleHolder.isInvalid()) {
                lifecycleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Double-checked locking: the unlocked null test skips the lock once the manager exists, and
     * the second test inside the lock stops two threads from both creating one.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * This is an overridable hook, and the locking in componentManager() makes it run at most once
     * from there.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        // The flag is set before the injector runs, so any later call returns at once.
        if (!injected) {
            injected = true;
            ((AutoPaymentsActivity_GeneratedInjector) generatedComponent()).injectAutoPaymentsActivity(UnsafeCasts.<AutoPaymentsActivity>unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The factory is wrapped anew on each call. Hilt view models come from the component; all
        // other view models come from the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ComponentActivity.onCreate, at the root of this super chain, dispatches the
        // context-available listeners. Injection therefore runs inside super.onCreate, before the
        // holder is set up.
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null test covers activities whose holder was never set up in onCreate.
        if (lifecycleHolder != null) {
            lifecycleHolder.clear();
        }
    }
}
