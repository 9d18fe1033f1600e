/*
 * Hilt-style base activity. A context-available listener injects it once through a lazily created
 * activity component manager. A retained saved-state holder is attached in onCreate and cleared in
 * onDestroy.
 */
package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.stories.fromnotification.DetailStoriesFromNotificationActivity;

public abstract class InjectableActivity6 extends BaseActivity2 implements GeneratedComponentManager<Object> {
    public ComponentBuilder savedStateHandleHolder;
    /**
     * The volatile field and componentManagerLock give double-checked lazy creation, so concurrent
     * callers share one manager.
     */
    public volatile HiltActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public InjectableActivity6(Function1 block) {
        super(block);
        this.componentManagerLock = new Object();
        this.injected = false;
        // The listener fires while the activity gets its context, during super.onCreate, so
        // injected fields are ready for the subclass code that follows.
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableActivity6.this.inject();
            }
        });
    }

    private void initSavedStateHandle() {
        // Runs only when the application is a generated component; the holder is always stored,
        // but extras are attached only if it is retained.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = getComponentManager().getRetainedComponent()).isRetained()) {
            this.savedStateHandleHolder.attach(getDefaultViewModelCreationExtras());
        }
    }

    public final HiltActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public HiltActivityComponentManager createComponentManager() {
        return new HiltActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so repeat calls do nothing. The component must be
            // a StoriesNotificationInjector and the unwrapped activity a
            // DetailStoriesFromNotificationActivity, or the casts throw ClassCastException.
            this.injected = true;
            ((StoriesNotificationInjector) generatedComponent()).inject((DetailStoriesFromNotificationActivity) ActivityUnwrapper.unwrap(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().getComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ComponentBuilder componentBuilder = this.savedStateHandleHolder;
        // Null when initSavedStateHandle did not run or the application is not a generated
        // component.
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }
}
