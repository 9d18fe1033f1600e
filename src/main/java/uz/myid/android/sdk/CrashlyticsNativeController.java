package uz.myid.android.sdk;

import javax.inject.Provider;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class CrashlyticsNativeController implements CrashlyticsNativeComponent {
    /**
     * Shared fallback that getSessionFileProvider returns while no native component is stored;
     * every method on it returns null, so callers must null-check each location.
     */
    public static final FileLocations NO_OP_FILES = new NoOpNativeFileProvider();
    public final DeferredSource deferredComponent;
    public final AtomicReference nativeComponent;

    public CrashlyticsNativeController(DeferredSource deferredSource) {
        // Created as a local first so the anonymous listener can capture it; it starts null, which
        // the query methods read as not available yet.
        AtomicReference atomicReference = new AtomicReference(null);
        this.nativeComponent = atomicReference;
        this.deferredComponent = deferredSource;
        deferredSource.setListener(new AvailabilityListener() {
            @Override
            public void listen(final Provider provider) {
                CrashlyticsLogger.getLogger().debug("Crashlytics native component now available.");
                // The AtomicReference makes the delivered component visible to threads calling the
                // query methods without extra locking.
                atomicReference.set((CrashlyticsNativeComponent) provider.get());
            }
        });
    }

    @Override
    public void prepareNativeSession(final String str, final String str2, final long j, final SessionSettings sessionSettings) {
        CrashlyticsLogger.getLogger().verbose("Deferring native open session: " + str);
        // The session arguments are captured as finals and forwarded unchanged only when the
        // provider delivers the component.
        this.deferredComponent.setListener(new AvailabilityListener() {
            @Override
            public final void listen(Provider provider) {
                ((CrashlyticsNativeComponent) provider.get()).prepareNativeSession(str, str2, j, sessionSettings);
            }
        });
    }

    @Override
    public boolean hasCrashDataForSession(String str) {
        CrashlyticsNativeComponent crashlyticsNativeComponent = (CrashlyticsNativeComponent) this.nativeComponent.get();
        // Reads the reference once into a local, so a component set between the null check and the
        // call cannot be seen as null halfway.
        return crashlyticsNativeComponent != null && crashlyticsNativeComponent.hasCrashDataForSession(str);
    }

    @Override
    public FileLocations getSessionFileProvider(String str) {
        CrashlyticsNativeComponent crashlyticsNativeComponent = (CrashlyticsNativeComponent) this.nativeComponent.get();
        return crashlyticsNativeComponent == null ? NO_OP_FILES : crashlyticsNativeComponent.getSessionFileProvider(str);
    }

    @Override
    public boolean hasCrashDataForCurrentSession() {
        CrashlyticsNativeComponent crashlyticsNativeComponent = (CrashlyticsNativeComponent) this.nativeComponent.get();
        return crashlyticsNativeComponent != null && crashlyticsNativeComponent.hasCrashDataForCurrentSession();
    }

    public static final class NoOpNativeFileProvider implements FileLocations {
        @Override
        public CrashlyticsFiles.SessionFileInfo httpCache() {
            return null;
        }

        private NoOpNativeFileProvider() {
        }

        @Override
        public File databaseDir() {
            return null;
        }

        @Override
        public File filesDir() {
            return null;
        }

        @Override
        public File logDir() {
            return null;
        }

        @Override
        public File imageDir() {
            return null;
        }

        @Override
        public File cacheDir() {
            return null;
        }

        @Override
        public File tempDir() {
            return null;
        }
    }
}
