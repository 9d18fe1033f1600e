package uz.myid.android.sdk;

/**
 * Detects the runtime by probing class names, treating any Throwable from Class.forName as
 * absence. Both lookups are fixed at class load.
 */
public abstract class PlatformDetector {
    public static boolean platformOverride;
    public static final Class<?> MEMORY_CLASS = loadClassOrNull("libcore.io.Memory");
    /**
     * platformOverride is still false while this runs, since writing it first triggers class
     * initialization, so only the lookup matters.
     */
    public static final boolean ROBOLECTRIC_PRESENT = !platformOverride && loadClassOrNull("org.robolectric.Robolectric") != null;

    public static Class<?> loadClassOrNull(String className) {
        try {
            return Class.forName(className);
        } catch (Throwable unused) {
            return null;
        }
    }

    public static Class<?> getMemoryClass() {
        return MEMORY_CLASS;
    }

    // True on a real Android runtime (or when forced), false under Robolectric.
    public static boolean isAndroid() {
        return platformOverride || MEMORY_CLASS != null && !ROBOLECTRIC_PRESENT;
    }
}
