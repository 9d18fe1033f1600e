/*
 * Encodes bytes and longs to lowercase hex text and decodes hex pairs back to bytes, using three
 * lookup tables built once at class load. Encoding indexes a 512-entry char table, decoding
 * indexes a 128-entry value table, and isHex checks a per-char flag table. Only '0'-'9' and
 * 'a'-'f' count as hex.
 */
package uz.myid.android.sdk;

import java.util.Arrays;

/**
 * Hex encoding and decoding helpers.
 */
public abstract class HexCodec {

  public static final char[] hexChars = createCharTable();
  public static final byte[] hexValues = createValueTable();
  public static final boolean[] hexFlags = createFlagTable();

  public static byte[] decode(CharSequence s, int length) {
    // Each output byte takes two characters, so length should be even; for example, length 6 gives
    // a 3-byte array.
    byte[] out = new byte[length / 2];
    decodeInto(s, length, out);
    return out;
  }

  /**
   * Decodes given hex characters into out buffer.
   *
   * @param out Output buffer. Size must be at least length / 2.
   */
  public static void decodeInto(CharSequence s, int length, byte[] out) {
    for (int i = 0; i < length; i += 2) {
      out[i / 2] = decodePair(s.charAt(i), s.charAt(i + 1));
    }
  }

  public static boolean isHex(CharSequence s) {
    int length = s.length();
    for (int i = 0; i < length; ++i) {
      if (!isHexChar(s.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  public static boolean isHexChar(char c) {
    return hexFlags[c];
  }

  public static byte decodePair(char c1, char c2) {
    // The c >= 128 test comes first, so the 128-entry table is never indexed out of range.
    // Uppercase letters map to -1 and are rejected.
    if (c1 >= 128 || hexValues[c1] == -1) {
      InputErrors.fail("invalid character ", c1);
      return 0;
    }
    if (c2 >= 128 || hexValues[c2] == -1) {
      InputErrors.fail("invalid character ", c2);
      return 0;
    }

    // Table values are at most 15, so shifting the first by 4 and OR-ing never overlaps. For
    // example, '4','f' gives (4 << 4) | 15 = 79, which is 0x4f.
    return (byte) ((hexValues[c1] << 4) | hexValues[c2]);
  }

  public static void encodeLong(long value, char[] output, int outIdx) {
    // Writes 16 characters, most significant byte first, so output must have room from outIdx
    // through outIdx + 15.
    encodeByte((byte)((value >> 56) & 0xFF), output, outIdx);
    encodeByte((byte)((value >> 48) & 0xFF), output, outIdx + 2);
    encodeByte((byte)((value >> 40) & 0xFF), output, outIdx + 4);
    encodeByte((byte)((value >> 32) & 0xFF), output, outIdx + 6);
    encodeByte((byte)((value >> 24) & 0xFF), output, outIdx + 8);
    encodeByte((byte)((value >> 16) & 0xFF), output, outIdx + 10);
    encodeByte((byte)((value >> 8) & 0xFF), output, outIdx + 12);
    encodeByte((byte)(value & 0xFF), output, outIdx + 14);
  }

  public static void encodeByte(byte value, char[] output, int outIdx) {
    // Masking with 0xFF turns a negative byte into 0..255. For example, 0x3c is 60, giving
    // hexChars[60] = '3' and hexChars[316] = 'c'.
    int v = value & 0xFF;
    output[outIdx] = hexChars[v];
    output[outIdx + 1] = hexChars[v | 0x100];
  }

  // First half: high digit of each byte value; second half: low digit.
  public static char[] createCharTable() {
    char[] dst = new char[512];
    int i;
    for (i = 0; i < 256; ++i) {
      dst[i] = "0123456789abcdef".charAt(i >>> 4);
      dst[i | 0x100] = "0123456789abcdef".charAt(i & 0xF);
    }
    return dst;
  }

  public static byte[] createValueTable() {
    byte[] table = new byte[128];
    Arrays.fill(table, (byte) -1);
    for (byte i = 0; i < 16; ++i) {
      table["0123456789abcdef".charAt(i)] = i;
    }
    return table;
  }

  public static boolean[] createFlagTable() {
    boolean[] table = new boolean[65535];
    for (int i = '0'; i < 'g'; ++i) {
      // Between '0' and 'f', only the digits and 'a' to 'f' are flagged. The range ':' to '`',
      // which includes the uppercase letters, stays false.
      table[i] = i <= '9' || 'a' <= i;
    }
    return table;
  }
}
