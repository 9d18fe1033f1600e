/*
 * Builds an ordered map from key ids to public keys and provides unscramble, which rewrites a byte
 * array in place against a key array. buildPublicKeyMap walks the item list once, inserts each
 * provider's key id with its public key, and throws IllegalArgumentException at the first id seen
 * twice. unscramble loops over an int state. Each pass mixes the state into a selector, runs one
 * switch case and stores the next state, until the returning case is reached.
 */
package uz.myid.android.sdk;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class PublicKeyMaps {
   public static final Map buildPublicKeyMap(ItemList itemList) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, InvalidKeySpecException {
      byte[] encoded = {};
      unscramble(encoded, new byte[]{});
      Charset charset = StandardCharsets.UTF_8;
      new String(encoded, charset).intern();
      Map map = new LinkedHashMap<>();
      Iterable items = itemList.getItems();
      int capacity = CollectionSizes.sizeOrDefault(items, 10);
      Collection previousKeys = new ArrayList<>(capacity);
      // Items are cast to SerializableKeyProvider as they are read, so an item of another type
      // ends the loop with ClassCastException.
      for (SerializableKeyProvider key : (Iterable<SerializableKeyProvider>) items) {
         String keyId = key.getKeyId();
         // Duplicates are checked before insertion. For ids [a, b, a] the first two are stored,
         // the third throws, and no later item is read.
         if (!map.containsKey(keyId)) {
            previousKeys.add((PublicKey) map.put(keyId, key.getPublicKey()));
            continue;
         }
         byte[] prefixBytes = {};
         unscramble(prefixBytes, new byte[]{});
         Charset utf8 = StandardCharsets.UTF_8;
         String prefix = new String(prefixBytes, utf8).intern();
         byte[] suffixBytes = {};
         unscramble(suffixBytes, new byte[]{});
         // The message is the keyId placed between two fragments, each made by running unscramble
         // over a byte array and decoding the result as UTF-8.
         String message = prefix + keyId + new String(suffixBytes, utf8).intern();
         throw new IllegalArgumentException(message);
      }

      return map;
   }

   // Rewrites data in place using key; the control flow is a flattened state machine.
   public static void unscramble(byte[] data, byte[] key) {
      byte[] source = data;
      byte[] keyBuf = null;
      // The state drives the loop. At the top of each pass it is turned into the selector, then
      // reset to a fixed value that a case keeps when it continues without assigning one.
      int state = -1003175592;
      int remainder = 0;
      int tailIndex = 0;
      int offset = 0;
      byte[] dataBuf = null;
      while (true) {
         int stateMix = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
         int stateShift = state >>> 8;
         int stateMasked = ~((~stateShift | 0xbeb383ec | stateMix) - (stateShift & 0xbeb383ec | stateMix));
         int stateNext = -1171264002 - (stateMasked & 2 | -130029571 - stateMasked);
         state = -1216566512;
         int flag = 1;
         switch (0xbdd888e4 ^ ~stateNext + (stateNext | 1) * 2) {
            case -1922532006:
               {
                  // Reads one key byte only as a probe. A comparison with Double.NaN never yields
                  // -1, so flag stays 1 and the first successor is chosen; tailIndex then takes
                  // the current remainder.
                  int length = dataBuf.length;
                  int negRemainder = 0 - remainder;
                  double probe = (byte) keyBuf[0 - (length & 2 | negRemainder * -4 + 1 - length) - negRemainder * 3 + 1];
                  if ((probe < Double.NaN ? -1 : probe == Double.NaN ? 0 : 1) <= -1) {
                     flag = 0;
                  }
                  if (flag != 0) {
                     state = 935800592;
                  } else {
                     state = -1671996003;
                  }
                  tailIndex = remainder;
                  continue;
               }
            case -1486048729:
               {
                  // Sets up the buffers and offset 0. Here tail equals length % 4 and the test
                  // equals length - tail. Length 3 gives 0, so the word loop is skipped. Length 6
                  // gives 4, so the loop is entered through the state it uses to repeat.
                  int length = data.length;
                  int tail = 0 - (0 - data.length % 4);
                  if ((length & ~tail) - (~length & tail) <= 0) {
                     flag = 0;
                  }
                  state = flag != 0 ? -1515449616 : 935800592;
                  if (flag == 0) {
                     state = -10521562;
                  }
                  keyBuf = key;
                  dataBuf = source;
                  offset = 0;
                  continue;
               }
            case -497756741:
               {
                  int length = dataBuf.length;
                  int negTail = 0 - tailIndex;
                  int keyIndex = (length | negTail) * 2 - (length ^ negTail);
                  byte keyByte = keyBuf[keyIndex];
                  int dataLength = dataBuf.length;
                  byte otherKeyByte = keyBuf[(negTail | dataLength) - (0x45569591 & ~negTail & dataLength) + ((negTail | 0x45569591) & dataLength)];
                  keyBuf[keyIndex] = (byte) ((byte) ((byte) (otherKeyByte ^ ~keyByte) + (byte) (2 * (byte) (otherKeyByte | keyByte))) + 1);
                  break;
               }
            case 256719606:
               {
                  // For offset a multiple of 4 these reduce to offset + 3, offset + 2 and offset +
                  // 1, so at offset 8 the word covers indices 8 to 11.
                  int pos3 = offset - 1 - (offset | 0xfffffffc);
                  byte keyHigh = (byte) keyBuf[pos3];
                  // keyWord comes out as the little-endian word of key bytes offset to offset + 3,
                  // so the key must be at least as long as the data's whole words.
                  int keyWord3 = (keyHigh & 0x1000000) * (keyHigh | 0x1000000) + (keyHigh & 0xfeffffff) * (~keyHigh & 0x1000000);
                  int offsetPlus2 = offset + 2;
                  int pos2 = offsetPlus2 - (offset & 2);
                  int keyByte2 = keyBuf[pos2] & 0xff;
                  int keyWord2 = keyByte2 * (~keyByte2 & 0x10000);
                  int pos1 = offsetPlus2 + (-1 - offset | 0xfffffffe);
                  int keyByte1 = keyBuf[pos1] & 0xff;
                  int keyWord1 = keyByte1 * (~keyByte1 & 0x100);
                  int keyPartial = keyWord1 - 1 - (~(keyWord2 + keyWord3 + 1 + (-1 - keyWord2 | -1 - keyWord3)) | keyWord1);
                  int keyByte0 = keyBuf[offset] & 0xff;
                  int keyWord = ~((~keyPartial | 0xd2faa664 | keyByte0) - (keyPartial & 0xd2faa664 | keyByte0));
                  byte dataHigh = (byte) dataBuf[pos3];
                  int dataWord3 = (dataHigh & 0x1000000) * (dataHigh | 0x1000000) + (0xfeffffff & dataHigh) * (~dataHigh & 0x1000000);
                  int dataByte2 = dataBuf[pos2] & 0xff;
                  int dataWord2 = dataByte2 * (~dataByte2 & 0x10000);
                  int dataByte1 = dataBuf[pos1] & 0xff;
                  int dataWord1 = dataByte1 * (~dataByte1 & 0x100);
                  int dataByte0 = dataBuf[offset] & 0xff;
                  double probe = keyWord;
                  // Comparing with Double.NaN is always false, so the three-way result is 1 and
                  // the shift amount is 0; shiftedKey equals keyWord.
                  int shiftedKey = keyWord << ((probe < Double.NaN ? -1 : probe == Double.NaN ? 0 : 1) >>> 31);
                  int dataPartialA = -659933419 - (dataWord3 & 2 | 1983400305 - dataWord3);
                  int dataPartialB = (~dataWord2 ^ dataPartialA) + (dataPartialA | dataWord2) * 2 + 1;
                  int dataPartialC = (dataPartialB ^ dataByte0) + (dataPartialB & dataByte0) * 2;
                  int dataWord = (dataPartialC | dataWord1) - (0x8249843b & ~dataWord1 & dataPartialC) + ((dataWord1 | 0x8249843b) & dataPartialC);
                  // (a | b) * 2 - a - b equals a ^ b, so the key word is XORed with dataWord and
                  // the result is written back low byte first.
                  int mixedWord = (shiftedKey | dataWord) * 2 - shiftedKey - dataWord;
                  dataBuf[offset] = (byte) mixedWord;
                  dataBuf[pos1] = (byte) (mixedWord >>> 8);
                  dataBuf[pos2] = (byte) (mixedWord >>> 16);
                  dataBuf[pos3] = (byte) (mixedWord >>> 24);
                  // This adds 4 to offset, and limit equals length - length % 4. With length 10,
                  // words at 0 and 4 are processed and the loop stops at 8, leaving two tail
                  // bytes.
                  offset = (offset ^ 4) + (offset & 4) * 2;
                  int length = dataBuf.length;
                  int negRemainder = 0 - dataBuf.length % 4;
                  long offsetLong = offset;
                  long limit = (length | negRemainder) * 2 - (length ^ negRemainder);
                  int more = (offsetLong < limit ? -1 : offsetLong == limit ? 0 : 1) >>> 31 & 1;
                  if (more != 0) {
                     state = -1515449616;
                  } else {
                     state = 935800592;
                  }
                  if (more != 0) {
                     continue;
                  }
                  state = -10521562;
                  continue;
               }
            case 1429728656:
               {
                  // Counts the bytes left after the whole words. A remainder of 0 keeps the reset
                  // state; 1 to 3 selects another successor.
                  remainder = dataBuf.length % 4;
                  long remainderLong = remainder;
                  int belowOne = (remainderLong < 1L ? -1 : remainderLong == 1L ? 0 : 1) >>> 31 & 1;
                  if (belowOne == 0) {
                     state = 935800592;
                  }
                  if (belowOne != 0) {
                     continue;
                  }
                  state = -1058029970;
                  continue;
               }
            case 1870596681:
               return;
            case 1879000533:
               {
                  // Every index here reduces to length - tailIndex, and ~k + 2 * (k | 1) is k ^ 1
                  // as a byte. So data[length - tailIndex] becomes its old value XORed with the
                  // key byte at the same index.
                  int length = dataBuf.length;
                  int negTail = 0 - tailIndex;
                  int tail = 0 - negTail;
                  int combined = tail | length;
                  int dataLength = dataBuf.length;
                  byte dataByte = dataBuf[(tail ^ dataLength) - (~dataLength & tail) * 2];
                  int dataLength2 = dataBuf.length;
                  byte keyByte = keyBuf[(negTail | dataLength2) * 2 - (dataLength2 ^ negTail)];
                  dataBuf[combined - tail * 2 + (length ^ tail ^ combined)] = (byte) ((byte) ~keyByte + (byte) (2 * (byte) (keyByte | 1))
                        ^ dataByte ^ 1);
                  // This sets remainder to tailIndex - 1. A tailIndex of 2 or more chooses the
                  // same successor as a nonzero remainder in the counting step.
                  remainder = ~tailIndex + tailIndex * 2;
                  long tailLong = tailIndex;
                  int belowTwo = (tailLong < 2L ? -1 : tailLong == 2L ? 0 : 1) >>> 31 & 1;
                  if (belowTwo == 0) {
                     state = 935800592;
                  }
                  if (belowTwo != 0) {
                     continue;
                  }
                  state = -1058029970;
                  continue;
               }
            default:
               break;
         }
         state = 935800592;
      }
   }
}
