/*
 * Keeps four flag bytes in bits and changes one named bit per setter through BitUtils.setBit; no
 * setter touches byte 3.
 */
package uz.myid.android.sdk;

import java.util.Arrays;

public class BitFlags {
    public byte[] bits = new byte[4];

    public byte[] getBytes() {
        // Returns a copy, so changes to the result do not reach bits.
        return Arrays.copyOf(bits, bits.length);
    }

    public void setByte2Bit6(boolean value) {
        bits[2] = BitUtils.setBit(bits[2], 6, value);
    }

    public void setByte1Bit5(boolean value) {
        bits[1] = BitUtils.setBit(bits[1], 5, value);
    }

    public void setByte0Bit4(boolean value) {
        bits[0] = BitUtils.setBit(bits[0], 4, value);
    }

    public void setByte0Bit5(boolean value) {
        bits[0] = BitUtils.setBit(bits[0], 5, value);
    }

    public void setByte0Bit6(boolean value) {
        bits[0] = BitUtils.setBit(bits[0], 6, value);

        // Setting bit 6 clears bit 5, while clearing bit 6 leaves bit 5 as it was; a later
        // setByte0Bit5(true) can still set it.
        if (value) {
            setByte0Bit5(false);
        }
    }

    public void setByte2Bit7(boolean value) {
        bits[2] = BitUtils.setBit(bits[2], 7, value);
    }

    public void setByte0Bit7(boolean value) {
        bits[0] = BitUtils.setBit(bits[0], 7, value);
    }

    public void setByte0Bit2(boolean value) {
        bits[0] = BitUtils.setBit(bits[0], 2, value);
    }

    public void setByte0Bit3(boolean value) {
        bits[0] = BitUtils.setBit(bits[0], 3, value);
    }

    public void setByte0Bit1(boolean value) {
        bits[0] = BitUtils.setBit(bits[0], 1, value);
    }
}
