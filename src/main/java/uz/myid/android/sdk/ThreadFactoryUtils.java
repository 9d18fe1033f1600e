package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;

public abstract class ThreadFactoryUtils {

    /**
     * Each set mask bit restores a default: 1 sets start true, 2 sets daemon false, 4 drops the
     * class loader, 8 drops the name, 16 sets priority to -1. obj is ignored.
     */
    public static Thread startThreadWithDefaults(boolean z, boolean z2, ClassLoader classLoader, String str, int i, Function0 function0, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            z = true;
        }
        if ((i2 & 2) != 0) {
            z2 = false;
        }
        if ((i2 & 4) != 0) {
            classLoader = null;
        }
        if ((i2 & 8) != 0) {
            str = null;
        }
        if ((i2 & 16) != 0) {
            i = -1;
        }
        return startThread(z, z2, classLoader, str, i, function0);
    }

    public static final Thread startThread(boolean start, boolean daemon, ClassLoader contextClassLoader, String name, int priority, Function0 block) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                block.invoke();
            }
        };
        if (daemon) {
            thread.setDaemon(true);
        }
        // A priority of 0 or below keeps the inherited priority. Values above 10 make setPriority
        // throw IllegalArgumentException.
        if (priority > 0) {
            thread.setPriority(priority);
        }
        if (name != null) {
            thread.setName(name);
        }
        if (contextClassLoader != null) {
            thread.setContextClassLoader(contextClassLoader);
        }
        // All configuration happens before start because setDaemon throws once the thread runs.
        // With start false, the caller must start the returned thread.
        if (start) {
            thread.start();
        }
        return thread;
    }

}
