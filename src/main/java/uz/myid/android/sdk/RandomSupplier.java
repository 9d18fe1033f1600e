/*
 * Enum singleton supplier that always returns one shared java.util.Random, created when the class
 * loads.
 */
package uz.myid.android.sdk;

import java.util.Random;
import java.util.function.Supplier;

public enum RandomSupplier implements Supplier {
    INSTANCE;

    public static final Random RANDOM = new Random();

    @Override // java.util.function.Supplier
    public Random get() {
        return RANDOM;
    }
}
