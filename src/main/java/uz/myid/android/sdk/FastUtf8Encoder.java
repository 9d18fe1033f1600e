/*
 * Encodes strings as bytes, taking a fast path when the subclass reports a string as ASCII and
 * falling back to StringValueWriter otherwise; subclasses supply the ASCII check, the byte
 * encoding and an 8-byte word reader.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public abstract class FastUtf8Encoder implements ValueWriter {
    public final StringValueWriter fallbackEncoder = new StringValueWriter();

    // Counts bytes with the high bit set, summing eight bytes per step in chunks of 255 words.
    public final int countNonAsciiBytes(byte[] bArr) {
        int length = bArr.length / 8;
        int i = 0;
        int iMin = 0;
        int i2 = 1;
        while (true) {
            int i3 = i2 * 255;
            if (iMin >= length) {
                break;
            }
            int iMin2 = Math.min(i3, length);
            long j = 0;
            while (iMin < iMin2) {
                // Each byte lane of j gains 0 or 1 per word, so capping a chunk at 255 words keeps
                // every lane at most 255 and lanes never carry into each other.
                j += (readLong(bArr, iMin * 8) & (-9187201950435737472L)) >>> 7;
                iMin++;
            }
            if (j != 0) {
                for (int i4 = 0; i4 < 8; i4++) {
                    i += (int) (255 & j);
                    j >>>= 8;
                }
            }
            i2++;
        }
        for (int i5 = length * 8; i5 < bArr.length; i5++) {
            // The byte widens to a sign-extended int, so >>> 31 gives 1 for a negative byte and 0
            // otherwise; a 20-byte array leaves bytes 16 to 19 for this loop.
            i += bArr[i5] >>> 31;
        }
        return i;
    }

    @Override
    public final int lookupIndex(String str) {
        if (isAscii(str)) {
            // The result is the string length plus the number of encoded bytes with the high bit
            // set.
            return countNonAsciiBytes(encodeAscii(str)) + str.length();
        }
        return this.fallbackEncoder.lookupIndex(str);
    }

    @Override
    public final void write(OutputSink outputSink, String str, int i) throws IOException {
        // The fast path needs i to equal the string length as well as an ASCII string.
        if (str.length() != i || !isAscii(str)) {
            this.fallbackEncoder.write(outputSink, str, i);
            return;
        }
        byte[] bArrEncodeAscii = encodeAscii(str);
        outputSink.write(bArrEncodeAscii, 0, bArrEncodeAscii.length);
    }

    public abstract byte[] encodeAscii(String str);

    public abstract boolean isAscii(String str);

    public abstract long readLong(byte[] bArr, int i);
}
