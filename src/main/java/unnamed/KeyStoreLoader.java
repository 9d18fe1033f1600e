/*
 * Recovers a Key from a KeyStore through a fixed chain of abstract steps that subclasses supply,
 * and builds the AccessException values used when that chain fails. recoverKey runs a store check,
 * then loading, extraction and validation, in that order, and stops with createError if the check
 * fails. createError fills two 50-byte arrays, some of whose bytes are computed from the length of
 * this class's fully qualified name, hands both to decrypt, and reads the message from the first
 * array. wrapError instead uses a caller-supplied message with a different code, and NamedValue
 * holds the immutable name/value pair stored as the alias.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;

public abstract class KeyStoreLoader implements Session2 {
   /**
    * Set once by the constructor and never reassigned; the constructor does no null check, so a
    * null here is only noticed by whatever code later reads it.
    */
   public final NamedValue alias;
   /**
    * Shared with the abstract steps that subclasses implement; this class only stores the
    * reference and never reads it directly.
    */
   public final KeyStore keyStore;

   public KeyStoreLoader(NamedValue alias, KeyStore keyStore) {
      this.alias = alias;
      this.keyStore = keyStore;
   }

   /**
    * The steps must run in this order because each one consumes the previous result. The key is
    * returned only if validateKey returns normally, so anything validateKey throws reaches the
    * caller instead of the key.
    */
   public Key recoverKey() throws AccessException {
      if (!this.isKeyStoreValid()) {
         // The cause is null here because no exception triggered the failure; only the check's
         // false result did.
         throw this.createError(null);
      } else {
         KeyStore.Entry entry = this.loadEntry();
         Key key = this.extractKey(entry);
         this.validateKey(key);
         return key;
      }
   }

   // The error message is decoded at runtime from the two arrays built here.
   public AccessException createError(Exception e) {
      byte[] encrypted = new byte[50];
      encrypted[0] = 67;
      encrypted[1] = -55;
      encrypted[2] = -115;
      encrypted[3] = -97;
      encrypted[4] = -1;
      encrypted[5] = -51;
      encrypted[6] = 70;
      encrypted[7] = 48;
      encrypted[8] = 77;
      encrypted[9] = -5;
      encrypted[10] = 60;
      encrypted[11] = 97;
      encrypted[12] = 19;
      encrypted[13] = -26;
      encrypted[14] = -90;
      encrypted[15] = 116;
      encrypted[16] = 71;
      encrypted[17] = 52;
      encrypted[18] = -23;
      encrypted[19] = 120;
      encrypted[20] = -24;
      // This index and several later bytes are computed from the length of this class's fully
      // qualified name, so renaming the class or moving it to another package changes them.
      encrypted[((~KeyStoreLoader.class.getName().length() | 0x1a89c09f) & 0xc84098)
              + (KeyStoreLoader.class.getName().length() & 0x48400002 | 0x48208422) ^ 0x48e8c4af] = -107;
      encrypted[((~KeyStoreLoader.class.getName().length() | 0xff6fe4d2) & 0xa80ac102)
              + (KeyStoreLoader.class.getName().length() & 0x10b00 | 0x10310a0d) ^ 0xb83bcb19] = -53;
      encrypted[23] = 3;
      encrypted[24] = 92;
      encrypted[25] = -107;
      encrypted[26] = 85;
      encrypted[27] = -28;
      // Byte 28 combines this term with the compacted result of the spread-and-gather steps below;
      // all of them depend only on the class name's length.
      int offset28 = (~KeyStoreLoader.class.getName().length() | 0xb5772f61) & 0x10104621;
      long nameLength = KeyStoreLoader.class.getName().length();
      // Each byte of the length is spread into alternate bits of its own 16-bit lane by the
      // multiply-and-mask sequence, and all four lanes are then offset by a constant.
      long spreadName = 22799473381998596L + ((((nameLength >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
              * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((nameLength >>> 16 & 0xffL) * 72340172838076673L
              & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((nameLength >>> 8 & 0xffL)
              * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
              | ((nameLength & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
      // Each lane keeps only the alternate bits selected by 0xaaaa, and the pair and nibble steps
      // that follow pack those bits back together so each lane yields one byte.
      long name3 = spreadName >>> 48 & 0xaaaaL;
      long name3Pairs = (name3 >>> 2 | name3 >>> 1) & 0x33333333L;
      long name3Nibbles = (name3Pairs >>> 2 | name3Pairs) & 0xf0f0f0fL;
      long name2 = spreadName >>> 32 & 0xaaaaL;
      long name2Pairs = (name2 >>> 2 | name2 >>> 1) & 0x33333333L;
      long name2Nibbles = (name2Pairs >>> 2 | name2Pairs) & 0xf0f0f0fL;
      long name1 = spreadName >>> 16 & 0xaaaaL;
      long name1Pairs = (name1 >>> 2 | name1 >>> 1) & 0x33333333L;
      long name1Nibbles = (name1Pairs >>> 2 | name1Pairs) & 0xf0f0f0fL;
      long name0 = spreadName & 0xaaaaL;
      long name0Pairs = (name0 >>> 2 | name0 >>> 1) & 0x33333333L;
      long name0Nibbles = (name0Pairs >>> 2 | name0Pairs) & 0xf0f0f0fL;
      // The four gathered bytes are joined into one int, then merged with offset28 and the
      // constants; the cast keeps only the low eight bits.
      encrypted[28] = (byte) (offset28 + ((int) (((name0Nibbles >>> 4 | name0Nibbles) & 0xff00ffL)
              + (((name1Nibbles >>> 4 | name1Nibbles) & 0xff00ffL) << 8
              | (((name2Nibbles >>> 4 | name2Nibbles) & 0xff00ffL) << 16)
              + (((name3Nibbles >>> 4 | name3Nibbles) & 0xff00ffL) << 24))) | 0xd000886)
              ^ 0xe2efb14f);
      encrypted[29] = 31;
      encrypted[30] = 117;
      encrypted[31] = 109;
      encrypted[32] = -91;
      encrypted[33] = 43;
      encrypted[34] = 40;
      encrypted[35] = -97;
      encrypted[36] = 2;
      encrypted[37] = 79;
      encrypted[38] = -22;
      encrypted[39] = 91;
      encrypted[40] = 33;
      encrypted[41] = -27;
      encrypted[42] = -97;
      encrypted[43] = -27;
      encrypted[44] = -59;
      encrypted[45] = 69;
      encrypted[46] = 115;
      encrypted[47] = 74;
      // Only the name length varies in this seed, so byte 48 is fixed for any given class name.
      int seed48 = ((~KeyStoreLoader.class.getName().length() | 0xe44d6b8d) & 0x90862410)
              + ((KeyStoreLoader.class.getName().length() | 0xee7dfbef) - -293733393 | 0x1101200);
      // The cast to byte keeps only the low eight bits of the int that mix returns.
      encrypted[48] = (byte) BitMixer2.mix(~seed48 | 0x6e69c99c, 2, 1852426652 - seed48, 2);
      encrypted[49] = 99;
      // Filled to the same length as the message bytes, and passed alongside them to decrypt.
      byte[] key = new byte[50];
      key[0] = -17;
      key[1] = -22;
      key[2] = -23;
      // Like byte 12 and byte 43 below, this key byte depends on the class name's length rather
      // than being a literal.
      key[3] = (byte) ((~KeyStoreLoader.class.getName().length() | 0x97bdfffb) + 1816834061
              + (KeyStoreLoader.class.getName().length() & 0x68c20084 | 0x10a40480) ^ 0x7ceeb485);
      key[4] = 118;
      key[5] = 29;
      key[6] = 20;
      key[7] = 108;
      key[8] = 23;
      key[((~KeyStoreLoader.class.getName().length() | 0x7f060efe) & 0x3304a440)
              + (KeyStoreLoader.class.getName().length() & 0xa818 | 0x9093c) ^ 0x330dad75] = -66;
      key[10] = 56;
      key[11] = 44;
      int invertedLength = ~KeyStoreLoader.class.getName().length();
      key[12] = (byte) (0x94a00de6 ^ (0xaf8e0dc9 | invertedLength) + 278924561 - (invertedLength | 0xbfae0dd9)
              + ((KeyStoreLoader.class.getName().length() | 0x6fdfff67) - 1876950887 | 0x840000a8));
      key[13] = -78;
      key[14] = 112;
      key[15] = 28;
      key[16] = 24;
      key[17] = -115;
      key[18] = 111;
      key[19] = 54;
      key[20] = -79;
      key[21] = 23;
      key[22] = -103;
      key[23] = -112;
      key[24] = 23;
      key[25] = 44;
      key[26] = 27;
      key[27] = -85;
      key[28] = 106;
      key[29] = -95;
      key[30] = -4;
      key[31] = 101;
      key[32] = -86;
      key[33] = 122;
      key[34] = 70;
      key[35] = 23;
      key[36] = 11;
      key[37] = 89;
      key[38] = -126;
      key[39] = 77;
      key[40] = 53;
      key[41] = -11;
      key[42] = -34;
      // The same spread-and-gather procedure as above is applied to this masked value and then to
      // the plain length; the two resulting ints combine into key byte 43.
      long maskedLength = ~KeyStoreLoader.class.getName().length() | 0x453eacc2;
      long spreadMasked = 23649395669209168L + (((((maskedLength >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
              * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((maskedLength >>> 16 & 0xffL) * 72340172838076673L
              & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((maskedLength >>> 8 & 0xffL)
              * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
              + (((maskedLength & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))));
      long masked3 = spreadMasked >>> 48 & 0xaaaaL;
      long masked3Pairs = (masked3 >>> 2 | masked3 >>> 1) & 0x33333333L;
      long masked3Nibbles = (masked3Pairs >>> 2 | masked3Pairs) & 0xf0f0f0fL;
      long masked2 = spreadMasked >>> 32 & 0xaaaaL;
      long masked2Pairs = (masked2 >>> 2 | masked2 >>> 1) & 0x33333333L;
      long masked2Nibbles = (masked2Pairs >>> 2 | masked2Pairs) & 0xf0f0f0fL;
      long masked1 = spreadMasked >>> 16 & 0xaaaaL;
      long masked1Pairs = (masked1 >>> 2 | masked1 >>> 1) & 0x33333333L;
      long masked1Nibbles = (masked1Pairs >>> 2 | masked1Pairs) & 0xf0f0f0fL;
      long masked0 = spreadMasked & 0xaaaaL;
      long masked0Pairs = (masked0 >>> 2 | masked0 >>> 1) & 0x33333333L;
      long masked0Nibbles = (masked0Pairs >>> 2 | masked0Pairs) & 0xf0f0f0fL;
      int compactMasked = (int) (((masked0Nibbles >>> 4 | masked0Nibbles) & 0xff00ffL)
              + (((masked1Nibbles >>> 4 | masked1Nibbles) & 0xff00ffL) << 8
              | (((masked2Nibbles >>> 4 | masked2Nibbles) & 0xff00ffL) << 16
              | ((masked3Nibbles >>> 4 | masked3Nibbles) & 0xff00ffL) << 24)));
      long lengthValue = KeyStoreLoader.class.getName().length();
      long spreadLength = 1172061871742910544L + (((((lengthValue >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
              * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((lengthValue >>> 16 & 0xffL) * 72340172838076673L
              & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((lengthValue >>> 8 & 0xffL)
              * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
              + (((lengthValue & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))));
      long length3 = spreadLength >>> 48 & 0xaaaaL;
      long length3Pairs = (length3 >>> 2 | length3 >>> 1) & 0x33333333L;
      long length3Nibbles = (length3Pairs >>> 2 | length3Pairs) & 0xf0f0f0fL;
      long length2 = spreadLength >>> 32 & 0xaaaaL;
      long length2Pairs = (length2 >>> 2 | length2 >>> 1) & 0x33333333L;
      long length2Nibbles = (length2Pairs >>> 2 | length2Pairs) & 0xf0f0f0fL;
      long length1 = spreadLength >>> 16 & 0xaaaaL;
      long length1Pairs = (length1 >>> 2 | length1 >>> 1) & 0x33333333L;
      long length1Nibbles = (length1Pairs >>> 2 | length1Pairs) & 0xf0f0f0fL;
      long length0 = spreadLength & 0xaaaaL;
      long length0Pairs = (length0 >>> 2 | length0 >>> 1) & 0x33333333L;
      long length0Nibbles = (length0Pairs >>> 2 | length0Pairs) & 0xf0f0f0fL;
      // Lane order is mixed here (lane 1 first, lane 0 last), but each lane is shifted into its
      // own byte, so the packed int comes out the same as in the other two gathers.
      int compactLength = (int) (((length1Nibbles >>> 4 | length1Nibbles) & 0xff00ffL) << 8
              | (((length2Nibbles >>> 4 | length2Nibbles) & 0xff00ffL) << 16)
              + (((length3Nibbles >>> 4 | length3Nibbles) & 0xff00ffL) << 24)
              | (length0Nibbles >>> 4 | length0Nibbles) & 0xff00ffL);
      key[43] = (byte) (0xa1c3ddf5 ^ compactMasked
              + ~((KeyStoreLoader.class.getName().length() | 0xaff3ffdf | compactLength)
              - (compactLength | KeyStoreLoader.class.getName().length() & 0x500c0020)));
      key[44] = -91;
      key[45] = 102;
      key[46] = -15;
      key[47] = 61;
      key[48] = -2;
      key[49] = 6;
      // The message is read back from encrypted right after this call, so any change decrypt makes
      // to the message bytes must happen in place in that array.
      decrypt(encrypted, key);
      // All 50 bytes are decoded, so the message length follows from the array size; per the
      // String constructor, malformed UTF-8 sequences become replacement characters. intern()
      // returns the shared canonical instance of the text.
      String message = new String(encrypted, StandardCharsets.UTF_8).intern();
      // The supplied exception, possibly null, is kept as the cause; code -7778 distinguishes this
      // failure from the one that wrapError builds.
      return new AccessException(-7778, message, e);
   }

   /**
    * Final, so subclasses cannot change this path: the caller's message is used as given, with
    * code -7772 and the supplied cause.
    */
   public final AccessException wrapError(String message, Exception e) {
      return new AccessException(-7772, message, e);
   }

   /**
    * Abstract with only final fields, so a subclass can add behaviour, but the name and value
    * passed to the constructor never change afterwards.
    */
   public abstract static class NamedValue {
      public final String name;
      public final String value;

      public NamedValue(String name, String value) {
         this.name = name;
         this.value = value;
      }

      /**
       * Returns the same name field that callers can also read directly.
       */
      public String getName2() {
         return this.name;
      }

      public String getValue() {
         return this.value;
      }
   }
}
