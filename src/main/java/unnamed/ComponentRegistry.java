/*
 * Builds and holds the set of handlers used by one session. The constructor creates each handler
 * and passes most of them the shared EventDispatcher and ResponseListener; several also get the
 * BitWriter, and others get the Context, the config or tracker from AppIdentity, or the ApiClient.
 * getComponents hands them out as one list in a fixed order. The Fallbacks controller is not built
 * here and exists only after initController succeeds. overlayHandler is built only when a
 * KeyguardGate can be obtained from the context, so it may stay null.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ComponentRegistry {
    public final PrimaryHandler primaryHandler;
    public final SessionHandler sessionHandler;
    public final CacheHandler cacheHandler;
    public final QueueHandler queueHandler;
    public final SignatureVerifier timerHandler;

    public final DeviceIntegrityCheck eventHandler;

    public final DeviceSessionHandler pushHandler;
    public final ServiceBootstrap contextHandler;
    public final RuntimeProbe listHandler;
    public StartupInitializer overlayHandler;
    public final NetworkHandler networkHandler;

    public final ConsentSetup dataHandler;
    public final BlockCipher fileHandler;
    public final LogHandler logHandler;
    public final TaskHandler taskHandler;
    public final DailyCacheRefresher storageHandler;
    public final PageRefresher syncHandler;
    public final StringTable alarmHandler;
    public final TamperGuard sensorHandler;
    public final MonitoringBannerContent locationHandler;
    public final StatusHandler statusHandler;
    /**
     * Null until initController is called with a non-null meta.
     */
    public Fallbacks controller;

    public final EventDispatcher dispatcher;

    public final ResponseListener responseListener;

    public ComponentRegistry(Context context, BitWriter output, EventDispatcher dispatcher, AppIdentity identity, ApiClient api, ResponseListener responseListener) {
        this.dispatcher = dispatcher;
        this.responseListener = responseListener;
        // Resolved once before any handler is built; a null result leaves overlayHandler unset.
        KeyguardGate gate = KeyguardGate.Companion.from(context);

        primaryHandler = new PrimaryHandler(dispatcher, output, responseListener, new ContextHolder(context));
        sessionHandler = new SessionHandler(dispatcher, output, responseListener);
        cacheHandler = new CacheHandler(dispatcher, output, responseListener);
        queueHandler = new QueueHandler(dispatcher, output, responseListener);

        timerHandler = new SignatureVerifier(dispatcher, output, responseListener, identity.getConfig(), api);

        eventHandler = new DeviceIntegrityCheck(dispatcher, output, responseListener, identity.getConfig());
        pushHandler = new DeviceSessionHandler(dispatcher, context);
        networkHandler = new NetworkHandler(dispatcher, responseListener, context, identity.getTracker());

        contextHandler = new ServiceBootstrap(context, output, responseListener);
        listHandler = new RuntimeProbe(dispatcher, responseListener);
        // Only this handler depends on the gate, and it is the only one that is not final, because
        // it may never be assigned.
        if (gate != null) {
            overlayHandler = new StartupInitializer(gate, output, responseListener);
        }

        dataHandler = new ConsentSetup(dispatcher, responseListener);
        fileHandler = new BlockCipher(dispatcher, responseListener);
        logHandler = new LogHandler(dispatcher, responseListener);
        taskHandler = new TaskHandler(dispatcher, responseListener);
        // storageHandler and syncHandler each pass the result of PersistentTracker.getInstance,
        // and each call is built from its own new DeviceCompatibilityChecker.
        storageHandler = new DailyCacheRefresher(dispatcher, responseListener, PersistentTracker.getInstance(new DeviceCompatibilityChecker(context)));
        syncHandler = new PageRefresher(dispatcher, responseListener, PersistentTracker.getInstance(new DeviceCompatibilityChecker(context)));

        alarmHandler = new StringTable(dispatcher, responseListener);
        sensorHandler = new TamperGuard(dispatcher, responseListener);
        locationHandler = new MonitoringBannerContent(dispatcher, responseListener, context);
        statusHandler = new StatusHandler(dispatcher, responseListener);
    }

    public PrimaryHandler getPrimaryHandler() {
        return primaryHandler;
    }

    public QueueHandler getQueueHandler() {
        return queueHandler;
    }

    public DailyCacheRefresher getStorageHandler() { return storageHandler; }

    /**
     * Returns a fresh ArrayList of 21 handlers, so callers may add or remove entries without
     * touching these fields. overlayHandler appears as a null entry when no gate was found, and
     * controller is never included.
     */
    public List getComponents() {
        return new ArrayList(Arrays.asList(timerHandler, sessionHandler, eventHandler, cacheHandler, primaryHandler, queueHandler, listHandler, contextHandler, overlayHandler, networkHandler, pushHandler, dataHandler, fileHandler, logHandler, taskHandler, storageHandler, syncHandler, alarmHandler,sensorHandler, locationHandler, statusHandler));
    }

    public PageRefresher getSyncHandler() {
        return syncHandler;
    }

    public void initController(ServiceProvider meta, Lifecycle policy, AppServices callback) {
        // Creates the controller at most once, and only when meta is non-null. A call with a null
        // meta leaves it null, so a later call can still create it. The last Fallbacks argument is
        // always false here.
        if (controller == null) {
            if (meta != null) {
                controller = new Fallbacks(dispatcher, responseListener, meta, policy, false);
            }
        }
    }

    public Fallbacks getController() {
        return controller;
    }
}
