/*
 * Hilt base activity for AddFavoriteToWidgetActivity that injects members once, when the
 * activity's context becomes available during super.onCreate. Its component manager is built
 * lazily under double-checked locking and shared by generatedComponent and the saved-state setup.
 * After super.onCreate, it hands the default view model creation extras to the saved-state holder
 * when the application is a generated component manager and the holder is invalid. onDestroy
 * clears that holder.
 */
package uz.myid.android.sdk;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.widget.settings.AddFavoriteToWidgetActivity;
import uz.click.evo.ui.widget.settings.AddFavoriteToWidgetActivity_GeneratedInjector;

public abstract class InjectableAddFavoriteActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
    /**
     * Saved-state holder set in onCreate; it stays null when the application is not a generated
     * component manager, which the null check in onDestroy allows for.
     */
    public SavedStateHandleHolder componentManager;
    /**
     * Volatile so the unsynchronized first null check in getComponentManager sees a fully built
     * instance.
     */
    public volatile ActivityComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    /**
     * Limits member injection to once per instance, even if the context listener fires again.
     */
    public boolean injected = false;

    public InjectableAddFavoriteActivity(Function1<? super LayoutInflater, ? extends VB> bindingFactory) {
        super(bindingFactory);
        // Registered in the constructor so the listener exists before the framework dispatches
        // context availability.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableAddFavoriteActivity.this.inject();
            }
        });
    }

    private void injectIfNeeded() {
        // The assignment runs only when the application test passes; the extras are set only if
        // the holder reports itself invalid.
        if ((getApplication() instanceof GeneratedComponentManager) && (componentManager = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the second check inside the lock stops two threads from each
        // creating a manager.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    /**
     * Overridable factory; getComponentManager calls it at most once per activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((AddFavoriteToWidgetActivity_GeneratedInjector) generatedComponent()).injectAddFavoriteToWidgetActivity(UnsafeCasts.<AddFavoriteToWidgetActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework default factory with Hilt's activity factory so injected view models
        // can be created.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        // Clears the holder after the superclass teardown, and only if onCreate assigned it.
        super.onDestroy();
        SavedStateHandleHolder componentBuilder = this.componentManager;
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }
}
