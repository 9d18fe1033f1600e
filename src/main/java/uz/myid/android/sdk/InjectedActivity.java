/*
 * Base activity that lazily creates a Hilt component manager, injects itself once when its context
 * becomes available, and manages a retained component holder. The manager is built on the first
 * call to getComponentManager under double-checked locking, and generatedComponent reads its
 * component. onCreate passes the default view model creation extras to the retained holder when
 * the application is a ComponentOwner and the holder asks for them. onDestroy clears that holder.
 */
package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.loyaltycard.addloyalty.AddLoyaltyCardActivity;

public abstract class InjectedActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {

    public ComponentBuilder componentHolder;

    /**
     * Volatile so that the unlocked read in getComponentManager sees a fully built manager.
     */
    public volatile HiltActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Guards inject so that members are set at most once, even if the context callback runs again.
     */
    public boolean injected = false;

    public InjectedActivity(final Function1 inflater) {
        super(inflater);
        // Registered in the constructor, so injection is driven by the context-ready callback
        // rather than by onCreate.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new ContextReadyListener() {
            @Override
            public void onContextReady(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // componentHolder is assigned inside the condition, so it stays null unless the
        // application is a ComponentOwner, and onDestroy then skips the clear.
        if ((getApplication() instanceof ComponentOwner)
            && (componentHolder = getComponentManager().getRetainedComponent()).needsExtras()) {
            componentHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final HiltActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check under the lock stops two threads that both saw null from
                // creating separate managers.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new instance of the component manager for this Activity.
     */
    public HiltActivityComponentManager createComponentManager() {
        return new HiltActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // The flag is set first; the cast that follows needs the component to be an
            // AddLoyaltyCardActivityInjector and this activity to unwrap to an
            // AddLoyaltyCardActivity, or it throws ClassCastException.
            injected = true;
            ((AddLoyaltyCardActivityInjector) generatedComponent()).injectAddLoyaltyCardActivity(
                (AddLoyaltyCardActivity) ActivityUnwrapper.unwrap(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.activityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().getComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read into a local once, so the null check and the clear use the same reference.
        ComponentBuilder holder = componentHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
