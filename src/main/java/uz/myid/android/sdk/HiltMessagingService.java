package uz.myid.android.sdk;

import com.google.firebase.messaging.FirebaseMessagingService;

import uz.click.evo.core.fcm.EvoMessagingService;

/**
 * Messaging service base that builds its component lazily and injects itself once, when created.
 */
public abstract class HiltMessagingService extends FirebaseMessagingService implements GeneratedComponentOwner {
    // Lock object for singleton componentManager
    public final Object lock;
    // Singleton component manager
    public volatile ServiceComponentManager componentManager;
    public boolean componentInjected;

    public HiltMessagingService() {
        this.lock = new Object();
        this.componentManager = null;
        this.componentInjected = false;
    }

    /**
     * Returns a Hilt component to inject the {@link HiltMessagingService}.
     */
    @Override
    public final Object getGeneratedComponent() {
        return getComponentManager().getGeneratedComponent();
    }

    /**
     * Provides a reference to the singleton {@link ServiceComponentManager}.
     */
    public final ServiceComponentManager getComponentManager() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager. The second check inside the lock stops two threads from each creating one.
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
     * Creates and returns the {@link ServiceComponentManager} for the {@code HiltMessagingService}.
     * <p>
     * Subclasses can override this method to provide another {@code ServiceComponentManager}.
     */
    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    /**
     * Injects the {@link HiltMessagingService} if it has not yet been injected.
     */
    public void injectOnce() {
        // The flag is set before injecting, so a repeat call, including one made during injection,
        // does nothing. This instance must unwrap to an EvoMessagingService, or the cast throws.
        if (!componentInjected) {
            // Inject the dependencies
            componentInjected = true;
            ((ServiceInjector) getGeneratedComponent())
              .injectService((EvoMessagingService) Preconditions2.unwrap(this));
        }
    }

    @Override
    public void onCreate() {
        // Injects before super.onCreate so dependencies are in place before the base class starts.
        injectOnce();
        super.onCreate();
    }
}
