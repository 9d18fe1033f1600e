/*
 * Returns RandomSupplier.INSTANCE on a VM named Dalvik. On any other VM it returns a supplier that
 * calls ThreadLocalRandom.current on each get.
 */
package uz.myid.android.sdk;

import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Supplier;

public abstract class ThreadLocalRandomSupplier {
    public static Supplier create() {
        if ("Dalvik".equals(System.getProperty("java.vm.name"))) {
            return RandomSupplier.INSTANCE;
        }
        return ThreadLocalRandom::current;
    }
}
