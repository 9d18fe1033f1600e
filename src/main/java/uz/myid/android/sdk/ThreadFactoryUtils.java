/*
 * Creates a thread that runs a Kotlin block, applying daemon, priority, name and context class
 * loader only when given, and optionally starting it. A masked variant fills in defaults first.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;

public abstract class ThreadFactoryUtils {

    /**
     * Each set mask bit restores a default: 1 sets start true, 2 sets daemon false, 4 drops the
     * class loader, 8 drops the name, 16 sets priority to -1. marker is ignored.
     */
    public static Thread startThreadWithDefaults(boolean start, boolean daemon, ClassLoader classLoader, String name, int priority, Function0 block, int mask, Object marker) {
        if ((mask & 1) != 0) {
            start = true;
        }
        if ((mask & 2) != 0) {
            daemon = false;
        }
        if ((mask & 4) != 0) {
            classLoader = null;
        }
        if ((mask & 8) != 0) {
            name = null;
        }
        if ((mask & 16) != 0) {
            priority = -1;
        }
        // mask = 3 yields a started non-daemon thread whatever start and daemon were passed.
        return startThread(start, daemon, classLoader, name, priority, block);
    }

    public static final Thread startThread(boolean start, boolean daemon, ClassLoader contextClassLoader, String name, int priority, Function0 block) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                block.invoke();
            }
        };
        // Only true is applied; daemon false keeps the daemon status inherited from the creating
        // thread.
        if (daemon) {
            thread.setDaemon(true);
        }
        // Only positive priorities are applied, so the default -1 keeps the priority inherited
        // from the creating thread; values above Thread.MAX_PRIORITY throw
        // IllegalArgumentException.
        if (priority > 0) {
            thread.setPriority(priority);
        }
        if (name != null) {
            thread.setName(name);
        }
        if (contextClassLoader != null) {
            thread.setContextClassLoader(contextClassLoader);
        }
        // Settings come before start, as setDaemon throws IllegalThreadStateException on a started
        // thread; with start false the caller gets an unstarted thread.
        if (start) {
            thread.start();
        }
        return thread;
    }

}
