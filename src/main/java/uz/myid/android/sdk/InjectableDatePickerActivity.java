/*
 * Hilt base activity for DatePickerActivity. Once the context is available, it passes itself, cast
 * to that activity type, to the generated component's onDatePickerSelected, at most once. The
 * component manager is created lazily and shared by injection and the saved-state setup that runs
 * after super.onCreate. The saved-state holder, when obtained, is cleared in onDestroy.
 */
package uz.myid.android.sdk;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.datepicker.DatePickerActivity;

public abstract class InjectableDatePickerActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
    /**
     * Stays null unless the application is a generated component manager; onDestroy checks for
     * that.
     */
    public SavedStateHandleHolder componentManager;
    /**
     * Volatile so a thread that skips the lock still sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    /**
     * Set before the component call, so a repeated context callback cannot inject twice.
     */
    public boolean injected = false;

    public InjectableDatePickerActivity(Function1 bindingFactory) {
        super(bindingFactory);
        // Must be registered in the constructor, before the framework dispatches context
        // availability during onCreate.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableDatePickerActivity.this.inject();
            }
        });
    }

    private void injectIfNeeded() {
        // The holder receives creation extras only when it reports itself invalid; otherwise its
        // existing state is left as is.
        if ((getApplication() instanceof GeneratedComponentManager) && (componentManager = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManagerCache == null) {
            // Second null check inside the lock keeps concurrent first calls from creating two
            // managers.
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    /**
     * Factory hook; within one activity the lazy getter invokes it no more than once.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((DatePickerListener) generatedComponent()).onDatePickerSelected(UnsafeCasts.<DatePickerActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory so view model creation goes through
        // the component.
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
        // Superclass teardown runs first; the holder is cleared afterwards only if it was set.
        super.onDestroy();
        SavedStateHandleHolder componentBuilder = this.componentManager;
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }
}
