package uz.myid.android.sdk;

import android.content.Context;
import android.os.Bundle;

import uz.click.evo.ui.mainrouter.MainRouterActivity;

/**
 * Activity base that injects its dependencies once. The injection runs from a context-available
 * listener, so it happens during onCreate, before initViewModel.
 */
public abstract class InjectableActivity20 extends BaseActivity4 implements GeneratedComponentOwner {
    public volatile GeneratedComponentManager componentManager;
    public ComponentManagerHolder lifecycleHolder;
    public final Object lock = new Object();
    public boolean injected = false;

    public InjectableActivity20() {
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
        if (getApplication() instanceof GeneratedComponentOwner) {
            GeneratedComponentManager componentManager = getComponentManager();
            lifecycleHolder = componentManager.getRetainedComponent();
            if (lifecycleHolder.isReady()) {
                lifecycleHolder.initialize(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Double-checked locking. The field is volatile so that other threads never see a half-built
     * manager.
     */
    public final GeneratedComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public GeneratedComponentManager createComponentManager() {
        return new GeneratedComponentManager(this);
    }

    /**
     * The flag makes repeat calls no-ops. The cast throws ClassCastException unless the unwrapped
     * instance is a MainRouterActivity.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ActivityInjector injector = (ActivityInjector) getComponent();
            injector.injectActivity((MainRouterActivity) Preconditions2.unwrap(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryHelper.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object getComponent() {
        return getComponentManager().getComponent();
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
            lifecycleHolder.release();
        }
    }
}
