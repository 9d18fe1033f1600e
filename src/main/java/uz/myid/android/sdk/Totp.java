/*
 * Generates time-based one-time codes. A base-32 secret is decoded to key bytes, and the time is
 * turned into a step counter. An HMAC-SHA1 of that counter is then truncated to a number below one
 * million, which is left-padded with zeros to codeLength. generateOtp chains computeHotp and
 * padCode.
 */
package uz.myid.android.sdk;

import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class Totp {
    /**
     * Public and mutable, and read on every generateOtp call. padCode takes its zeros from the
     * six-character zeroPadding, so this length minus the code's digit count must not exceed 6.
     */
    public static int codeLength = 6;
    public static final String zeroPadding;

    static {
        // Six zeros, enough to pad any code, even 0, up to the default length of 6.
        char[] zeros = new char[6];
        for (int i = 0; i < 6; i++) {
            zeros[i] = '0';
        }
        zeroPadding = new String(zeros);
    }

    // Decodes base-32 text; returns null on an invalid character.
    public static byte[] decodeBase32(String encoded) {
        // Each character carries 5 bits, so n characters give at most (5n + 7) / 8 bytes, e.g. 16
        // characters give 87 / 8 = 10 bytes.
        int capacity = (encoded.length() * 5 + 7) / 8;
        byte[] output = new byte[capacity];
        // pendingState holds the decoder state when the input runs out, so the tail bits can be
        // flushed after the loop.
        int pendingState = 0;
        int index = 0;
        int outIndex = 0;
        int state = 0;
        int buffer = 0;
        while (true) {
            if (index >= encoded.length()) {
                pendingState = state;
                break;
            }
            int value = encoded.charAt(index);
            // Letters map to 0 to 25 in either case, and digits 2 to 7 map to 26 to 31 by
            // subtracting 24, e.g. '2' is 50 and 50 - 24 = 26.
            if (value >= 'a' && value <= 'z') {
                value -= 'a';
            } else if (value >= 'A' && value <= 'Z') {
                value -= 'A';
            } else {
                if (value < '2' || value > '7') {
                    // Padding '=' ends decoding without an error. pendingState then stays 0, so
                    // bits left in buffer are not flushed.
                    if (value == '=') {
                        break;
                    }
                    android.util.Log.w("Totp", "Invalid base-32 character: " + (char) value);
                    return null;
                }
                value -= 24;
            }
            // Eight states cover one group of eight characters, which yields five bytes. buffer
            // holds the high bits of the byte in progress, and each state adds the 5-bit value's
            // top bits and carries the rest. Example: state 0 fills bits 7 to 3, and state 1 adds
            // the top 3 bits to finish byte 0, then keeps its low 2 bits as bits 7 to 6 of byte 1.
            switch (state) {
                case 0:
                    buffer = (value & 31) << 3;
                    state = 1;
                    break;
                case 1:
                    output[outIndex] = (byte) (((value & 28) >> 2) | buffer);
                    buffer = (value & 3) << 6;
                    outIndex++;
                    state = 2;
                    break;
                case 2:
                    buffer |= (value & 31) << 1;
                    state = 3;
                    break;
                case 3:
                    output[outIndex] = (byte) (((value & 16) >> 4) | buffer);
                    buffer = (value & 15) << 4;
                    outIndex++;
                    state = 4;
                    break;
                case 4:
                    output[outIndex] = (byte) (((value & 30) >> 1) | buffer);
                    buffer = (value & 1) << 7;
                    outIndex++;
                    state = 5;
                    break;
                case 5:
                    buffer |= (value & 31) << 2;
                    state = 6;
                    break;
                case 6:
                    output[outIndex] = (byte) (((value & 24) >> 3) | buffer);
                    buffer = (value & 7) << 5;
                    outIndex++;
                    state = 7;
                    break;
                case 7:
                    buffer |= value & 31;
                    output[outIndex] = (byte) buffer;
                    outIndex++;
                    state = 0;
                    break;
                default:
                    break;
            }
            index++;
        }
        // Input ending mid-group flushes the partial buffer as one more byte. Example: 2
        // characters write byte 0 in state 1, then flush byte 1 with 2 bits, giving 2 bytes.
        if (pendingState != 0) {
            output[outIndex] = (byte) buffer;
            outIndex++;
        }
        // Without '=' the byte count always equals the estimate. Trimming happens when '='
        // characters, which are counted in capacity, end the input.
        if (outIndex != capacity) {
            return Arrays.copyOf(output, outIndex);
        }
        return output;
    }

    public static long computeHotp(String secret, long timeMillis, int stepSeconds) {
        try {
            byte[] key = decodeBase32(secret);
            byte[] counter = new byte[8];
            // Whole steps since the epoch, rounded down, e.g. 90000 ms with 30 s steps gives 3. A
            // stepSeconds of 0 throws ArithmeticException.
            long steps = (timeMillis / 1000) / stepSeconds;
            int position = 7;
            // Writes the counter big-endian into 8 bytes, filling from the last byte; a count of
            // zero or less leaves every byte zero.
            while (steps > 0) {
                counter[position] = (byte) (steps & 255);
                steps >>= 8;
                position--;
            }
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(secretKeySpec);
            byte[] hash = mac.doFinal(counter);
            // Dynamic truncation: the low 4 bits of the last hash byte pick an offset from 0 to
            // 15, and four bytes from there form the number. The 20-byte SHA-1 result keeps offset
            // + 3 within bounds.
            int offset = hash[hash.length - 1] & 15;
            long truncated = 0;
            for (int i = offset; i < offset + 4; i++) {
                truncated = (truncated << 8) | (hash[i] & 255);
            }
            // Masking the sign bit leaves 31 bits, and modulo one million keeps at most six
            // digits, e.g. 1234567890 gives 567890.
            return (truncated & Integer.MAX_VALUE) % 1000000;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static String padCode(long code, int length) {
        String digits = Long.toString(code);
        // Codes that already have at least length digits are returned as they are. Otherwise zeros
        // are prepended, e.g. padCode(4211, 6) gives "004211".
        if (digits.length() >= length) {
            return digits;
        }
        StringBuilder sb = new StringBuilder(length);
        sb.append(zeroPadding, 0, length - digits.length());
        sb.append(digits);
        return sb.toString();
    }

    public static String generateOtp(String secret, long timeMillis, int stepSeconds) {
        return padCode(computeHotp(secret, timeMillis, stepSeconds), codeLength);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
