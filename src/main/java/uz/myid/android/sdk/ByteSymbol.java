/*
 * Maps each of the 256 byte values to one shared object holding the byte and its two-character hex
 * text from HexCodec. The table is built once at class load, and valueOf indexes it, so equal
 * bytes always yield the same instance.
 */
package uz.myid.android.sdk;

public final class ByteSymbol implements ByteValue {
    public static final ByteSymbol[] CACHE = createCache();
    /**
     * Declared after CACHE on purpose: static initializers run in text order, so valueOf would
     * index a null table if ONE or ZERO came first.
     */
    public static final ByteSymbol ONE = valueOf((byte) 1);
    public static final ByteSymbol ZERO = valueOf((byte) 0);
    public final String symbol;
    public final byte value;

    public ByteSymbol(byte value) {
        char[] chars = new char[2];
        HexCodec.encodeByte(value, chars, 0);
        this.symbol = new String(chars);
        this.value = value;
    }

    public static ByteSymbol[] createCache() {
        ByteSymbol[] symbols = new ByteSymbol[256];
        for (int i = 0; i < 256; i++) {
            symbols[i] = new ByteSymbol((byte) i);
        }
        return symbols;
    }

    public static ByteSymbol valueOf(byte value) {
        // Masking turns the signed byte into 0..255; e.g. (byte) -1 becomes index 255.
        return CACHE[value & 255];
    }

    @Override // uz.myid.android.sdk.ByteValue
    public boolean hasLowBit() {
        return (this.value & 1) != 0;
    }

    @Override // uz.myid.android.sdk.ByteValue
    public String getSymbol() {
        return this.symbol;
    }

    @Override // uz.myid.android.sdk.ByteValue
    public byte getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return getSymbol();
    }
}
