/*
 * Chooses, once at class load, which Delay coroutine timing uses: the main dispatcher when a
 * system property enables it, and otherwise the default delay.
 */
package uz.myid.android.sdk;

public abstract class MainDispatcherHolder {
    public static final boolean delayEnabled;

    public static final Delay getDelay() {
        return mainDispatcher;
    }

    public static final Delay mainDispatcher;

    public static final Delay createDelay() {
        if (!delayEnabled) {
            return Dispatchers5.DEFAULT_DELAY;
        }
        MainDispatcher main = Dispatchers4.getMain();
        // Falls back to the default when the fallback check returns true or when the main
        // dispatcher does not implement Delay.
        if ((!MainDispatcherFallback.shutdownQuietly(main)) && (main instanceof Delay)) {
            return (Delay) main;
        }
        return Dispatchers5.DEFAULT_DELAY;
    }

    static {
        // delayEnabled must be assigned before createDelay runs, because createDelay reads it; the
        // property defaults to false.
        delayEnabled = SystemProps.systemProp("kotlinx.coroutines.main.delay", false);
        mainDispatcher = createDelay();
    }
}
