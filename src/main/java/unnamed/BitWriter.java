/*
 * Keeps an in-memory copy of the token bytes loaded from a DeviceIdentity and sets or clears
 * single bits in it. Only setBitValue and applyBitValue write the whole array back through
 * saveToken, once after each change.
 */
package unnamed;

public class BitWriter {
    public final DeviceIdentity output;
    public final byte[] data;

    public BitWriter(DeviceIdentity output) {
        this.output = output;
        this.data = output.loadToken();
    }

    public final void setBit(int index, int bit) {
        byte[] bytes = this.data;
        // ORs in a one-bit mask, so bit should be 0 to 7; for 8 to 31 the byte cast makes the mask
        // zero and nothing changes. Example: byte 0x01 with bit 3 becomes 0x09.
        bytes[index] = (byte) (bytes[index] | (byte) (1 << bit));
    }

    public final void clearBit(int index, int bit) {
        byte[] bytes = this.data;
        bytes[index] = (byte) (bytes[index] & (byte) (~(1 << bit)));
    }

    public final void setBitValue(int index, int bit, boolean value) {
        if (value) {
            this.setBit(index, bit);
        } else {
            this.clearBit(index, bit);
        }

        this.output.saveToken(this.data);
    }

    /**
     * Takes the byte index and bit position from the key, so each key names one fixed bit of the
     * token.
     */
    public void applyBitValue(KeyRegistry.Keys key, boolean value) {
        this.setBitValue(key.index, key.bit, value);
    }
}
