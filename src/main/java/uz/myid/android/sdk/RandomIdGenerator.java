/*
 * Produces random string IDs from a shared Random supplier: either one 64-bit value encoded by
 * LongHexCodec, or two values combined by UuidFormatter.
 */
package uz.myid.android.sdk;

import java.util.Random;
import java.util.function.Supplier;

/**
 * Generates random non-zero IDs using java.util.Random.
 */
public enum RandomIdGenerator implements IdGenerator {
    INSTANCE;

    public static final Supplier randomSupplier = ThreadLocalRandomSupplier.create();

    RandomIdGenerator() {
    }

    @Override // IdGenerator
    public String generateId() {
        Random random = (Random) randomSupplier.get();
        long msb;
        // Redraws until the value is non-zero, so zero never reaches the encoder.
        do {
            msb = random.nextLong();
        } while (msb == 0L);
        return LongHexCodec.fromLong(msb);
    }

    @Override
    public String generateWideId() {
        Random random = (Random) randomSupplier.get();
        long msb = random.nextLong();
        // Only the low half is redrawn on zero; the high half may still be zero.
        long lsb;
        do {
            lsb = random.nextLong();
        } while (lsb == 0L);
        return UuidFormatter.fromLongs(msb, lsb);
    }

    @Override
    public String toString() {
        return "RandomIdGenerator{}";
    }
}
