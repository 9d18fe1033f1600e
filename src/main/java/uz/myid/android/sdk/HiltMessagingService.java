package uz.myid.android.sdk;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.internal.GeneratedComponentManager;
import uz.click.evo.core.fcm.EvoMessagingService;

/**
 * Messaging service base that injects itself once, when created. The hand-kept component has no
 * service component, so the application's (singleton) component injects the service, as it does
 * for SMSBroadcastReceiver.
 */
public abstract class HiltMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    public boolean componentInjected;

    public HiltMessagingService() {
        this.componentInjected = false;
    }

    /**
     * Returns the Hilt component that injects the {@link HiltMessagingService}.
     */
    @Override
    public final Object generatedComponent() {
        return ((GeneratedComponentManager<?>) getApplication()).generatedComponent();
    }

    /**
     * Injects the {@link HiltMessagingService} if it has not yet been injected.
     */
    public void injectOnce() {
        // The flag is set before injecting, so a repeat call, including one made during injection,
        // does nothing. This instance must be an EvoMessagingService, or the cast throws.
        if (!componentInjected) {
            // Inject the dependencies
            componentInjected = true;
            ((MessagingServiceInjector) generatedComponent())
              .onInject((EvoMessagingService) this);
        }
    }

    @Override
    public void onCreate() {
        // Injects before super.onCreate so dependencies are in place before the base class starts.
        injectOnce();
        super.onCreate();
    }
}
