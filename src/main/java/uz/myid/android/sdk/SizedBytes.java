/*
 * Bundles a header, a prefix and a byte array with a length that must equal the array's length;
 * the constructor fails on a null array or any mismatch.
 */
package uz.myid.android.sdk;

public class SizedBytes {
    public BytesHeader header;
    public byte[] prefix;
    public byte[] bytes;
    public int length;

    public BytesHeader getHeader() {
        return this.header;
    }

    public byte[] getBytes() {
        return this.bytes;
    }

    public SizedBytes(BytesHeader header, int length, byte[] prefix, byte[] bytes) {
        // Example: length 4 with a 4-byte array is stored; length 5 with the same array fails.
        if (bytes != null && length == bytes.length) {
            this.header = header;
            this.prefix = prefix;
            this.bytes = bytes;
            this.length = length;
            return;
        }
        unnamed.ArgumentFailer.fail("length != bytes.length");
        throw null;
    }
}
