/*
 * Base activity that wires Hilt-generated injection into its lifecycle. The constructor registers
 * a listener that runs inject when a context becomes available. The component manager behind
 * generatedComponent is created lazily under a lock. After super.onCreate, the saved-state handle
 * holder is fetched from that manager and given the view model creation extras, and onDestroy
 * clears it again.
 */
package uz.myid.android.sdk;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.transfer.deeplink.DeeplinkViaBarcode;
import uz.click.evo.ui.transfer.deeplink.DeeplinkViaBarcode_GeneratedInjector;

public abstract class BaseInjectActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder lifecycleHelper;

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the injector runs, so any later call returns at once without injecting a second
     * time.
     */
    public boolean injected = false;

    public BaseInjectActivity(Function1<? super LayoutInflater, ? extends VB> layoutId) {
        super(layoutId);
        // Registering here in the constructor puts the listener in place before any
        // context-available dispatch can happen.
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
        // Because the check short-circuits, lifecycleHelper stays null when the application does
        // not implement GeneratedComponentManager. This is why onDestroy null-checks it.
        if (getApplication() instanceof GeneratedComponentManager
                && (lifecycleHelper = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking. The volatile read skips componentLock once the manager exists,
        // and the second check inside the lock stops two threads from each creating a manager.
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
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // The generated component is cast to DeeplinkViaBarcode_GeneratedInjector and this
            // instance to DeeplinkViaBarcode, so injection expects that concrete subclass.
            injected = true;
            ((DeeplinkViaBarcode_GeneratedInjector) generatedComponent()).injectDeeplinkViaBarcode(UnsafeCasts.<DeeplinkViaBarcode>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory in Hilt's activity factory so view models can be created
        // with injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
