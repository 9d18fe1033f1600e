package unnamed;

import android.content.Context;

import java.nio.charset.StandardCharsets;

/**
 * AppServices — holds the device identity manager and the database
 * helper created for a context.
 */
public final class AppServices {

    public final DeviceIdentity primaryManager;
    public final DatabaseHelper secondaryManager;

    public AppServices(final Context context) {
        final byte[] data = new byte[]{
                -1, -123, 56, 22, 79, 7, 91,
        };
        decode(data, new byte[]{
                -8, -40, -40, -64, 42, 127, 47, -102,
        });
        new String(data, StandardCharsets.UTF_8).intern();
        this.primaryManager = new DeviceIdentity(context);
        this.secondaryManager = new DatabaseHelper(context);
    }

    /**
     * Decodes {@code data} in place: every full little-endian 4-byte word is
     * XORed with the matching key word and offset by a fixed constant, the
     * remaining trailing bytes are XORed with the key bytes at the same index.
     */
    public static void decode(byte[] data, byte[] key) {
        // Only whole 4-byte words go through the word step; for the 7-byte data above that is one
        // word (bytes 0-3) plus 3 trailing bytes.
        final int blockEnd = data.length - data.length % 4;
        for (int offset = 0; offset < blockEnd; offset += 4) {
            // The top byte needs no mask because shifting by 24 drops its sign-extended bits. The
            // key must be at least as long as the data.
            final int keyWord = (key[offset + 3] << 24)
                    | ((key[offset + 2] & 0xff) << 16)
                    | ((key[offset + 1] & 0xff) << 8)
                    | (key[offset] & 0xff);
            final int dataWord = (data[offset + 3] << 24)
                    | ((data[offset + 2] & 0xff) << 16)
                    | ((data[offset + 1] & 0xff) << 8)
                    | (data[offset] & 0xff);
            // The addition wraps modulo 2^32, so overflow is expected and harmless.
            final int value = (keyWord ^ dataWord) + 0x9d8e125c;
            data[offset] = (byte) value;
            data[offset + 1] = (byte) (value >>> 8);
            data[offset + 2] = (byte) (value >>> 16);
            data[offset + 3] = (byte) (value >>> 24);
        }
        // Trailing bytes are only XORed with the key; no constant is added.
        for (int remaining = data.length % 4; remaining >= 1; remaining--) {
            data[data.length - remaining] ^= key[data.length - remaining];
        }
    }

    /**
     * Returns the device identity manager.
     */
    public final DeviceIdentity getPrimaryManager() {
        return primaryManager;
    }
}
