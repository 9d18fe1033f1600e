/*
 * Reads bit fields most-significant-bit first from a private copy of a byte array, with one
 * cursor, bitPosition, that every read advances. Byte-array, hex, ASCII and date reads all go
 * through readBytesAligned, while integer reads go through readLong, and both select bits with
 * mask. Fields are read in call order, so the sequence of calls defines the layout.
 */
package uz.myid.android.sdk;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class BitReader2 {
    public static final Charset asciiCharset = Charset.forName("ASCII");
    public int bitPosition;
    public final int bitLength;
    public final byte[] data;

    public BitReader2(byte[] bytes) {
        byte[] bArr = new byte[bytes.length];
        this.data = bArr;
        // The input is copied, so later changes to the caller's array do not affect reads.
        System.arraycopy(bytes, 0, bArr, 0, bytes.length);
        this.bitLength = bytes.length * 8;
    }

    public void skip(int bitCount) {
        int increase = this.bitPosition + bitCount;
        this.bitPosition = increase;
        // Negative counts move the cursor backwards, but never before bit 0.
        if (increase < 0) {
            this.bitPosition = 0;
        }
    }

    public byte[] readBytes(int bitCount) {
        return readBytesAligned(bitCount, true);
    }

    public byte[] readBytesAligned(int bitCount, boolean leftAligned) {
        // One output byte per started group of 8 bits; for example, 12 bits give 2 bytes.
        int byteCount = (int) Math.ceil(bitCount / 8.0f);
        byte[] returnValue = new byte[byteCount];
        int startBit = this.bitPosition;
        int targetBit = 0;
        // Unaligned start: bits are copied in chunks that never cross a source or target byte
        // boundary, so each chunk is at most 8 bits.
        if (startBit % 8 != 0) {
            int endBit = startBit + bitCount;
            while (this.bitPosition < endBit) {
                int inByteOffsetSource = this.bitPosition % 8;
                int inByteOffsetTarget = targetBit % 8;
                int countToRead = Math.min(endBit - this.bitPosition, Math.min(8 - inByteOffsetSource, 8 - inByteOffsetTarget));
                byte result = (byte) (this.data[this.bitPosition / 8] & mask(inByteOffsetSource, countToRead));
                if (leftAligned || bitCount % 8 == 0) {
                    result = (byte) (inByteOffsetSource != 0 ? result << Math.min(inByteOffsetSource, 8 - countToRead) : (result & 255) >> inByteOffsetTarget);
                }
                returnValue[targetBit / 8] |= result;
                this.bitPosition += countToRead;
                targetBit += countToRead;
            }
            if (!leftAligned && bitCount % 8 != 0) {
                int bitNumberTarget = (endBit - bitCount) - 1;
                returnValue[byteCount - 1] = (byte) (mask(bitNumberTarget % 8, 8) & returnValue[byteCount - 1]);
            }
            return returnValue;
        }
        // Byte-aligned start: whole bytes are copied, then the last byte keeps only its leading
        // bits, so reading 12 bits keeps the top 4 bits of the second byte (mask 0xF0).
        System.arraycopy(this.data, startBit / 8, returnValue, 0, byteCount);
        int bitCountLastByte = bitCount % 8;
        int lastByteBits = bitCountLastByte == 0 ? 8 : bitCountLastByte;
        returnValue[byteCount - 1] = (byte) (mask(this.bitPosition % 8, lastByteBits) & returnValue[byteCount - 1]);
        this.bitPosition += bitCount;
        return returnValue;
    }

    /**
     * Builds a byte with bitCount bits set, starting beginOffset bits below the most significant
     * bit and clipped at the end of the byte; for example, mask(2, 3) is 0x38 and mask(4, 8) is
     * 0x0F.
     */
    public byte mask(int beginOffset, int bitCount) {
        byte bits = (byte) (((byte) (-1 << beginOffset) & 0xff) >> beginOffset);
        int bitsToDiscard = 8 - (bitCount + beginOffset);
        return bitsToDiscard > 0 ? (byte) ((byte) (bits >> bitsToDiscard) << bitsToDiscard) : bits;
    }

    public Date readDate(int bitCount, String formatString) {
        return parseDate(bitCount, formatString, false);
    }

    /**
     * Returns null when the text does not parse with formatString.
     */
    public Date parseDate(int bitCount, String formatString, boolean parseValueAsHexString) {
        DateFormat dateFormat = new SimpleDateFormat(formatString);
        String dateString = parseValueAsHexString ? readHex(bitCount) : readAscii(bitCount);
        try {
            return dateFormat.parse(dateString);
        } catch (ParseException e) {
            return null;
        }
    }

    public String readHex(int digits) {
        // The argument is used as a bit count, not a digit count.
        return HexCodec.encode(readBytesAligned(digits, true));
    }

    public int readInt(int bitCount) {
        // Keeps only the low 32 bits of the value read.
        return (int) readLong(bitCount);
    }

    public long readLong(int bitCount) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(16);
        int endBitPosition = this.bitPosition + bitCount;
        long val = 0L;
        // Each pass consumes the rest of the current byte, or fewer bits when the field ends
        // inside it, and appends them below the bits read so far. For example, reading 8 bits from
        // bit 4 takes the low nibble of byte 0, then shifts left by 4 and adds the top nibble of
        // byte 1.
        while (this.bitPosition < endBitPosition) {
            int inByteOffsetSource = this.bitPosition % 8;
            // Trailing bits in this byte that lie past the field end and are shifted out.
            int signExtensionBitCount = Math.max(8 - (inByteOffsetSource + bitCount), 0);
            long target = (this.data[this.bitPosition / 8] & mask(inByteOffsetSource, bitCount) & 0xff & 0xffL) >>> signExtensionBitCount & 0xffL;
            val = (val << Math.min(bitCount, 8)) | target;
            int numberBitsJustRead = 8 - inByteOffsetSource;
            bitCount -= numberBitsJustRead;
            this.bitPosition = Math.min(this.bitPosition + numberBitsJustRead, endBitPosition);
        }
        byteBuffer.putLong(val);
        ((Buffer) byteBuffer).rewind();
        return byteBuffer.getLong();
    }

    public String readAscii(int bitCount) {
        return readString(bitCount, asciiCharset);
    }

    public String readString(int bitCount, Charset charset) {
        byte[] bytesArray = readBytesAligned(bitCount, true);
        return new String(bytesArray, charset);
    }
}
