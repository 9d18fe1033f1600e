/*
 * Hilt base for DetailStoriesActivity. It lazily creates an ActivityComponentManager, injects the
 * activity once when its context becomes available, and manages a SavedStateHandleHolder across
 * the activity's life. The constructor registers the context listener, and ComponentActivity fires
 * it inside onCreate. Injection therefore runs during super.onCreate, before the holder is
 * fetched. onDestroy clears the holder that onCreate stored.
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

import uz.click.evo.ui.stories.DetailStoriesActivity;
import uz.click.evo.ui.stories.DetailStoriesActivity_GeneratedInjector;

public abstract class DetailStoriesBaseActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder componentLifecycle;
    /**
     * Volatile so that the double-checked locking in componentManager publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    /**
     * Guards injectActivity so the members are injected at most once per instance.
     */
    public boolean injected;

    public DetailStoriesBaseActivity(Function1 bindingFactory) {
        super(bindingFactory);
        this.componentLock = new Object();
        this.injected = false;
        setupInjection();
    }

    private void inject() {
        // When the application is not a component holder, no holder is stored, and onDestroy then
        // has nothing to clear.
        if (!(getApplication() instanceof GeneratedComponentManagerHolder)) {
            return;
        }
        SavedStateHandleHolder builder = componentManager().getSavedStateHandleHolder();
        this.componentLifecycle = builder;
        // An invalid holder is given the default view-model creation extras before it is used.
        if (builder.isInvalid()) {
            this.componentLifecycle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                DetailStoriesBaseActivity.this.injectActivity();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder componentBuilder = this.componentLifecycle;
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unsynchronized read skips the lock once the manager exists,
        // and the second check stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((DetailStoriesActivity_GeneratedInjector) generatedComponent()).injectDetailStoriesActivity(UnsafeCasts.<DetailStoriesActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's activity factory so that injected view models can
        // be created.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
