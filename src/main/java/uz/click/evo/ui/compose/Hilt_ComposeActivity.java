package uz.click.evo.ui.compose;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import uz.myid.android.sdk.BaseActivity4;

/**
 * Hilt base of ComposeActivity (the class the Hilt Gradle plugin would insert): injects its
 * fields once. The injection runs from a context-available listener, so it happens during
 * onCreate, before initViewModel.
 */
public abstract class Hilt_ComposeActivity extends BaseActivity4 implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder lifecycleHolder;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_ComposeActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initViewModel() {
        // The retained holder is set up only when the Application also owns a generated component.
        // Otherwise lifecycleHolder stays null, and onDestroy checks for that.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            ActivityComponentManager componentManager = componentManager();
            lifecycleHolder = componentManager.getSavedStateHandleHolder();
            if (lifecycleHolder.isInvalid()) {
                lifecycleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Double-checked locking. The field is volatile so that other threads never see a half-built
     * manager.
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

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The flag makes repeat calls no-ops. The cast throws ClassCastException unless the unwrapped
     * instance is a ComposeActivity.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ComposeActivity_GeneratedInjector injector = (ComposeActivity_GeneratedInjector) generatedComponent();
            injector.injectComposeActivity(UnsafeCasts.<ComposeActivity>unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifecycleHolder != null) {
            lifecycleHolder.clear();
        }
    }
}
