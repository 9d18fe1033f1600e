package cardwallet;

/**
 * Utility class for constructing {@code byte[]} incrementally.
 * <p>
 * Supports appending bytes, converting bytes to Hex string,
 * as well as converting chars to bytes.
 * Contains utility methods too, such as XOR on byte arrays.
 * </p>
 */
public class ByteBuilder {

	private byte[] data;

	/**
	 * Private constructor.
	 * Handles data provided to this builder,
	 * by copying it to an internal data buffer.
	 *
	 * @param data the initial data to copy,
	 *             must not be null. Data will be copied to an internal buffer.
	 * @param dataSize the amount of bytes to copy,
	 *                 must be within the bounds of the provided byte[].
	 */
	private ByteBuilder(byte[] data, int dataSize) {
		// Only the first dataSize bytes are copied, so later writes to the caller's array don't
		// reach the builder. A dataSize larger than the array makes arraycopy throw.
		this.data = new byte[dataSize];
		System.arraycopy(data, 0, this.data, 0, dataSize);
	}

	/**
	 * Applies XOR (^) on 2 byte arrays.
	 *
	 * For example:
	 * <pre><code>xor(
	 *     new byte[]{0x00, 0x11, 0x22, 0x33, 0x44},
	 *     1,
	 *     new byte[]{0xFF, 0xFF},
	 *     0,
	 *     2
	 * ) == new byte[]{0x11 ^ 0xFF, 0x22 ^ 0xFF} == new byte[]{0xEE, 0XDD};</code></pre>
	 *
	 * @param data1 first byte array in data set.
	 * @param bytes1Start starting index to apply XOR on <b>data1</b>.
	 * @param data2 second byte array in data set.
	 * @param bytes2Start starting index to apply XOR on <b>data2</b>.
	 * @param length number of bytes to apply XOR on.
	 * @return the XOR result
	 */
	public static byte[] xor(byte[] data1, int bytes1Start, byte[] data2, int bytes2Start, int length) {
		// For every i below length, i + bytes1Start and i + bytes2Start must stay inside their
		// arrays, or the loop throws partway through. A length of 0 gives an empty array.
		byte[] result = new byte[length];

		for (int i = 0; i < length; i++) {
			result[i] = (byte) (data1[i + bytes1Start] ^ data2[i + bytes2Start]);
		}

		return result;
	}

	/**
	 * Converts the internal buffer to a hex string.
	 *
	 * @see HexUtils#toHex(byte[])
	 *
	 * @return hex string representation of the internal buffer
	 */
	public final String toHexString() {
		// The result is upper case whatever case toHex produces.
		return new String(HexUtils.toHex(data)).toUpperCase();
	}

	/**
	 * Wraps initial data into the builder, for chaining of append operations.
	 *
	 * @param data the initial data to copy,
	 *             can be null. Data will be copied to an internal buffer.
	 * @return newly built {@link ByteBuilder} instance,
	 * 			or null if {@code data} is null.
	 */
	public static ByteBuilder wrap(byte[] data) {
		// A null input gives null rather than an empty builder, so chained calls on the result
		// need a null check.
		if (data != null) {
			return new ByteBuilder(data, data.length);
		} else {
			return null;
		}
	}

	/**
	 * Converts the provided char value to bytes.
	 *
	 * @param value the char value to convert
	 * @return newly allocated byte array that holds the provided char value
	 */
	public static byte[] charToBytes2(char value) {
		return ByteBuilder.charToBytes(value);
	}

	/**
	 * Wipes out a data array, in-place.
	 *
	 * @param data the array in which to perform wipe-out;
	 *             can be null, in which case nothing happens.
	 */
	public static void wipe(byte[] data) {
        if (data != null) {
            // Zeroing happens in place, so every holder of the same array sees the cleared bytes.
            // The length does not change.
            for (int i = 0, data_length = data.length; i < data_length; i++) {
                data[i] = 0;
            }
        }
	}

	/**
	 * Returns current internal content.
	 *
	 * @return the current internal content of this builder
	 */
	public final byte[] toByteArray() {
		// This is the internal array itself, not a copy. Writes to it change the builder, and a
		// later append replaces it, which leaves earlier references stale.
		return this.data;
	}

	/**
	 * Allocates a minimum amount of space for the internal buffer.
	 * Triggered usually upon append, when some space must be pre-allocated.
	 *
	 * @param minimumNewSize the minimum size
	 */
	public final void ensureCapacity(int minimumNewSize) {
		// The array grows to exactly minimumNewSize and the added bytes stay zero, so the
		// requested size becomes the data length. Requests that are not larger change nothing.
		if (minimumNewSize > data.length) {
			byte[] newData = new byte[minimumNewSize];
			System.arraycopy(data, 0, newData, 0, data.length);
			data = newData;
		}
	}

	/**
	 * Converts the provided char value to a byte array.
	 *
	 * @param value the value to convert
	 * @return newly allocated array of bytes, representing
	 * 			the provided char value
	 */
	private static byte[] charToBytes(char value) {
		// The high byte comes first, e.g. 'A' (0x0041) gives {0x00, 0x41}.
		return new byte[] {
				(byte) ((value & 0xFF00) >> 8),
				(byte) (value & 0x00FF)
		};
	}

	/**
	 * Appends a single byte value to the builder.
	 *
	 * @param byteValue value to append
	 * @return this builder
	 */
	public final ByteBuilder append(byte byteValue) {
		// The old length is read before growing because it is the index of the new slot.
		int start = data.length;
		ensureCapacity(data.length + 1);
		data[start] = byteValue;

		return this;
	}
}
