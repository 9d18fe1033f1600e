package cardwallet;

import android.util.Base64;

import java.util.Arrays;

import unnamed.ArgumentFailer;

/**
 * Growable byte buffer.
 * <p>
 * Supports initialization from multiple sources:<br/>
 * - byte[]<br/>
 * - a char or short value (big-endian)<br/>
 * - a single byte or a number of zero bytes<br/>
 * - a HEX string
 * <p>
 * Methods such as append modify this instance and return it.
 */
public final class Bytes {

    private byte[] bytes;

    /**
     * Private constructor for wrapping a hex string,
     * converting it to bytes.
     *
     * @param hexString the string of hex digits
     */
    private Bytes(String hexString) {
        // An odd length gains a leading zero nibble, e.g. "ABC" becomes "0ABC" and parses to
        // {0x0A, 0xBC}. A null string throws here.
        if (hexString.length() % 2 != 0) {
            // odd length: prepend 0 to make length even
            hexString = '0' + hexString;
        }

        // convert this hex string to byte, and store:
        try {
            this.bytes = HexUtils.fromHex(new String(hexString.toCharArray()));
        } catch (Exception e) {
            // A parse failure is reported through ArgumentFailer with the string that failed.
            ArgumentFailer.fail("Invalid HEX String: " + hexString);
        }
    }

    /**
     * Returns a copy of the input bytes.
     *
     * @param bytes the bytes to copy
     * @return copied bytes
     */
    public static Bytes copyOf(Bytes bytes) {
        // The copy owns a new array, so wiping either instance leaves the other intact. A null
        // argument throws.
        byte[] bytesToCopy = bytes.getBytes();
        return new Bytes(bytesToCopy, bytesToCopy.length);
    }

    /**
     * Private constructor copying the first bytes of an array.
     *
     * @param bytes instance of byte array to copy from
     * @param bytesToUse number of bytes to copy
     */
    private Bytes(byte[] bytes, int bytesToUse) {
        // allocate new array and copy bytes
        this.bytes = new byte[bytesToUse];
        // A bytesToUse larger than the source makes arraycopy throw, and a negative one fails at
        // allocation.
        System.arraycopy(bytes, 0, this.bytes, 0, bytesToUse);
    }

    /**
     * Initialize Bytes class by wrapping a single byte.
     *
     * @param singleByte the byte to wrap
     */
    private Bytes(byte singleByte) {
        this.bytes = new byte[]{singleByte};
    }

    /**
     * Init by seeding with a number of a specific byte.
     *
     * @param numBytes  the number of bytes to wrap
     * @param wrappedByte the byte value to wrap with
     */
    private Bytes(int numBytes, byte wrappedByte) {
        this.bytes = new byte[numBytes];
        // New Java arrays are already zeroed, so the fill loop runs only for a non-zero value.
        if (wrappedByte != 0) {
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = wrappedByte;
            }
        }
    }

    /**
     * Initialize a wrapper over 2 bytes,
     * by splitting into 2 separate bytes, in order of significance.
     *
     * @param char1 the char value to wrap
     */
    private Bytes(char char1) {
        bytes = new byte[2];
        // The high byte comes first, e.g. 0x1234 gives {0x12, 0x34}.
        bytes[0] = (byte) ((char1 & 0xFF00) >> 8);
        bytes[1] = (byte) (char1 & 0x00FF);
    }

    /**
     * Initialize a wrapper over 2 bytes of a short value.
     *
     * @param shortValue the short value to wrap
     */
    private Bytes(short shortValue) {
        // The cast keeps all 16 bits, so (short) -1 becomes 0xFFFF and then {0xFF, 0xFF}.
        this((char) shortValue);
    }

    /**
     * Wraps a HEX string.
     *
     * @param hexString the hex string
     * @return wrapped string
     */
    public static Bytes ofHex(String hexString) {
        return new Bytes(hexString);
    }

    /**
     * Copies the first bytes of a byte array.
     *
     * @param bytes         the byte array to copy from
     * @param copyToSaveLen number of bytes to copy from input array
     * @return wrapped copy
     */
    public static Bytes ofBytes(byte[] bytes, int copyToSaveLen) {
        return new Bytes(bytes, copyToSaveLen);
    }

    /**
     * Copies a byte array.
     *
     * @param bytes         the byte array to copy
     * @return wrapped copy, or null if {@code bytes} is null
     */
    public static Bytes ofBytes(byte[] bytes) {
        return bytes == null ? null : new Bytes(bytes, bytes.length);
    }

    /**
     * Wraps value of {@code byteValue} to a single {@code byte} field.
     *
     * @param byteValue the byte value to wrap
     * @return wrapped byte
     */
    public static Bytes ofByte(byte byteValue) {
        return new Bytes(byteValue);
    }

    /**
     * Wraps {@code charValue}, as a big-endian array of bytes.
     *
     * @param charValue the char value to wrap
     * @return wrapped value
     */
    public static Bytes ofChar(char charValue) {
        return new Bytes(charValue);
    }

    /**
     * Wraps {@code shortValue}, as a big-endian array of bytes.
     *
     * @param shortValue the short value to wrap
     * @return wrapped value
     */
    public static Bytes ofShort(short shortValue) {
        return new Bytes(shortValue);
    }

    /**
     * Returns a Bytes wrapping given amount of zeros.
     *
     * @param numBytes the number of bytes to seed with zeros
     * @return wrapped array
     */
    public static Bytes ofZeros(int numBytes) {
        return new Bytes(numBytes, (byte) 0);
    }

    /**
     * Gets the byte array inside this wrapper class.
     *
     * @return the wrapped byte array
     */
    public final byte[] getBytes() {
        // This is the live array, not a copy. A later append replaces it, so references taken
        // earlier go stale.
        return bytes;
    }

    /**
     * Allocates, if necessary, a minimum amount of space for the internal buffer.
     *
     * @param minimumNewSize minimum new size
     */
    public final void ensureCapacity(int minimumNewSize) {
        // The array grows to exactly the requested size, so length() rises with it and the added
        // bytes read as zero. Each append therefore reallocates.
        if (minimumNewSize > length()) {
            byte[] newData = new byte[minimumNewSize];
            System.arraycopy(bytes, 0, newData, 0, bytes.length);
            bytes = newData;
        }
    }

    /**
     * Appends a byte to this instance.
     *
     * @param byteValue the byte to append
     * @return this instance
     */
    public final Bytes append(byte byteValue) {
        // The old length is read before growing because it is the index of the new byte.
        int start = length();
        ensureCapacity(length() + 1);
        bytes[start] = byteValue;

        return this;
    }

    /**
     * Appends the input bytes to this instance.
     *
     * @param bytes the bytes to append
     * @return this instance
     */
    public final Bytes append(Bytes bytes) {
        // A null argument, or one with no array, leaves this instance unchanged.
        if (bytes != null && bytes.getBytes() != null) {
            Bytes source;
            // Appending to itself needs a copy. Growth replaces this.bytes and raises length(), so
            // reading from this would copy the grown length into itself and overrun.
            if (bytes == this) {
                // make a copy of the same array
                source = copyOf(bytes);
            } else {
                source = bytes;
            }

            // copy starting at this length:
            int start = length();
            ensureCapacity(length() + source.length());
            System.arraycopy(source.getBytes(), 0, this.bytes, start, source.length());

            if (bytes == this) {
                // wipe the temporary copy
                source.wipe();
            }
        }

        return this;
    }

    /**
     * Logical AND both arrays.
     * If the mask is null or has a different length, the failure is
     * reported through {@link ArgumentFailer} and null is returned.
     *
     * @param mask the bytes to AND with
     * @return resulting array
     */
    public final Bytes and(Bytes mask) {
        // Lengths must match. The result is a new instance and this one is left unchanged.
        if (mask != null && mask.length() == bytes.length) {
            byte[] maskBytes = mask.getBytes();
            byte[] newBytes = new byte[bytes.length];
            for (int i = 0; i < bytes.length; i++) {
                newBytes[i] = (byte) (bytes[i] & maskBytes[i]);
            }

            return ofBytes(newBytes);
        } else {
            ArgumentFailer.fail("Invalid AND Mask");
            return null;
        }
    }

    /**
     * Accesses a specific byte of an array,
     * by index.
     *
     * @param index the index of byte to access
     * @return requested element.
     */
    public final byte byteAt(int index) {
        return bytes[index];
    }

    /**
     * Gets current internal array as a String, in Base64 format.
     *
     * @return the Base64 output
     */
    public final String toBase64() {
        // Flag 0 is Base64.DEFAULT, which breaks lines at 76 characters and ends the output with a
        // newline.
        return Base64.encodeToString(bytes, 0);
    }

    /**
     * Gets the current internal byte array as a HEX string.
     *
     * @return hex string
     */
    public final String toHexString() {
        return HexUtils.toHex(this.bytes).toUpperCase();
    }

    /**
     * Gets the text string from the list of bytes.
     */
    public final String toText() {
        // Bytes are decoded with the platform default charset.
        return new String(this.bytes);
    }

    /**
     * Sets the current byte value to given value.
     *
     * @param index     index of a byte
     * @param byteValue value to store
     */
    public final void setByte(int index, byte byteValue) {
        bytes[index] = byteValue;
    }

    /**
     * Returns current length of bytes.
     *
     * @return the length
     */
    public final int length() {
        return this.bytes.length;
    }

    /**
     * Checks if current bytes are the same as input.
     *
     * @param otherBytes the input (other) bytes
     * @return true if bytes are equal, otherwise false
     */
    public final boolean equalsBytes(Bytes otherBytes) {
        // Only contents are compared. A null argument throws.
        return Arrays.equals(this.bytes, otherBytes.getBytes());
    }

    /**
     * Wipes out the internal byte array,
     * without garbage-collecting the array itself.
     */
    public final void wipe() {
        if (bytes != null) {
            // The length is kept, so anyone holding the array from getBytes sees zeros.
            Arrays.fill(bytes, (byte) 0);
        }
    }

    /**
     * Fills with single byte value.
     *
     * @param value the value to fill with
     */
    @Deprecated
    public final void fill(byte value) {
        Arrays.fill(this.bytes, value);
    }

    /**
     * Returns true if current internal byte array is empty.
     *
     * @return true if empty
     */
    public final boolean isEmpty() {
        return this.bytes.length == 0;
    }

    @Override
    public final String toString() {
        // The full contents are printed as hex, so logging an instance logs its bytes.
        return toHexString();
    }

    /**
     * Slices inner byte array, and wraps the resulting array
     * into a new instance of Bytes.
     *
     * @param fromIdx starting (inclusive) index to slice from
     * @param toIdx ending (exclusive) index to slice to

     * @return the constructed {@code Bytes} instance
     */
    public final Bytes slice(int fromIdx, int toIdx) {
        // copyOfRange pads past the end with zeros, e.g. slice(2, 6) on 4 bytes gives {b2, b3, 0,
        // 0}. A fromIdx above toIdx throws.
        return new Bytes(Arrays.copyOfRange(bytes, fromIdx, toIdx), toIdx - fromIdx);
    }
}
