/*
 * Reads big-endian bit fields of 1 to 32 bits from a byte array, most significant bit first.
 * bytePos and bitPos together form the cursor: bitPos counts the bits already consumed in the
 * current byte. Each read advances the cursor, so the next read continues where the last one
 * stopped.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

public final class BitReader {
    public int bitPos;
    public int bytePos;
    public final byte[] data;

    public BitReader(byte[] data) {
        this.data = data;
    }

    /**
     * Counts the unread bits: with 2 bytes, bytePos 1 and bitPos 2 this gives 8 - 2 = 6.
     */
    public int bitsLeft() {
        return ((this.data.length - this.bytePos) * 8) - this.bitPos;
    }

    public int getBitPos() {
        return this.bitPos;
    }

    public int getBytePos() {
        return this.bytePos;
    }

    /**
     * Example: with bytes 0xB3, 0x55 and bitPos 3, readBits(7) takes the low five bits of 0xB3
     * (19), then the top two bits of 0x55 (1). It returns 19 << 2 | 1 = 77 and leaves bytePos 1,
     * bitPos 2.
     */
    public int readBits(int count) {
        if (count > 0 && count <= 32 && count <= bitsLeft()) {
            int bitOffset = this.bitPos;
            int result = 0;
            // finish the partly consumed current byte first
            if (bitOffset > 0) {
                int bitsInByte = 8 - bitOffset;
                int taken = Math.min(count, bitsInByte);
                int shift = bitsInByte - taken;
                result = (((255 >> (8 - taken)) << shift) & this.data[this.bytePos]) >> shift;
                count -= taken;
                int newBitPos = bitOffset + taken;
                this.bitPos = newBitPos;
                if (newBitPos == 8) {
                    this.bitPos = 0;
                    this.bytePos++;
                }
            }
            if (count > 0) {
                while (count >= 8) {
                    byte[] bytes = this.data;
                    int pos = this.bytePos;
                    // Masking with 255 undoes the sign extension of Java's signed byte; a full
                    // 32-bit read can still return a negative int.
                    result = (result << 8) | (bytes[pos] & 255);
                    this.bytePos = pos + 1;
                    count -= 8;
                }
                if (count > 0) {
                    int shift = 8 - count;
                    int value = (result << count) | ((((255 >> shift) << shift) & this.data[this.bytePos]) >> shift);
                    this.bitPos += count;
                    return value;
                }
            }
            return result;
        }
        unnamed.Preconditions.fail(String.valueOf(count));
        return 0;
    }
}
