package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.transfer.deeplink.DeeplinkViaBarcode;

public abstract class BaseInjectActivity extends BaseActivity2 implements GeneratedComponentManager<Object> {
    public ComponentBuilder lifecycleHelper;

    public volatile HiltActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseInjectActivity(Function1 layoutId) {
        super(layoutId);
        // Injection is deferred to the context-available callback, which androidx fires during
        // onCreate before subclass code runs.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    // Hands the view model creation extras over when the application provides the generated component.
    private void initLifecycleHelper() {
        // The helper is fetched only when the application is a GeneratedComponentManager.
        // Otherwise it stays null and onDestroy skips clear().
        if (getApplication() instanceof GeneratedComponentManager
                && (lifecycleHelper = getComponentManager().getComponentBuilder()).needsExtras()) {
            lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final HiltActivityComponentManager getComponentManager() {
        // Double-checked locking. The volatile field makes the manager created under the lock
        // visible to other threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager ({@link HiltActivityComponentManager}).
     *
     * <p>Subclasses can override this method to return a different instance of {@link HiltActivityComponentManager}, if needed.
     */
    public HiltActivityComponentManager createComponentManager() {
        return new HiltActivityComponentManager(this);
    }

    public void inject() {
        // Repeated context-available callbacks inject only once.
        if (!injected) {
            injected = true;
            ((DeeplinkNavigator) generatedComponent()).injectDeeplinkViaBarcode((DeeplinkViaBarcode) ActivityUnwrapper.cast(this));
        }
    }

    @Override
    public androidx.lifecycle.t.c getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityViewModelFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().getComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which has already triggered injection.
        initLifecycleHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifecycleHelper != null) {
            lifecycleHelper.clear();
        }
    }
}
