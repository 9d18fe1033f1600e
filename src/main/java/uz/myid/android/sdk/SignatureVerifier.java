/*
 * Verifies a signed trust list against a map of trusted public keys. verify walks the signature
 * entries and hands the first usable one to verifySignature. verifySignature rebuilds the signed
 * bytes and passes them through verifyWithAlgorithm to checkSignature, which runs a
 * java.security.Signature check. failure and failureDefault wrap errors into KeyInfo2.Failure, and
 * a passing check yields KeyInfo2.Failure2. Message text is built from byte arrays rewritten in
 * place by a static keyed routine.
 */
package uz.myid.android.sdk;

import com.zallador.talseccertificates.data.SignedTrustListData;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Map;

import kotlin.Unit;
import kotlin.text.Charsets;
import unnamed.Unreachable;

public final class SignatureVerifier implements TrustListVerifier {
    /**
     * Keys are looked up by the value a certificate's e() returns. An entry whose lookup misses is
     * skipped by verify.
     */
    public final Map<String, ? extends PublicKey> trustedKeys;

    public SignatureVerifier(Map<String, ? extends PublicKey> trustedKeys) {
        // Runs an empty array through the in-place routine and interns the result without keeping
        // it. Assigning trustedKeys is the only state the constructor stores.
        byte[] encoded = {};
        decodeObfuscatedString(encoded, new byte[]{});
        new String(encoded, StandardCharsets.UTF_8).intern();
        this.trustedKeys = trustedKeys;
    }

    /**
     * Fills in defaults from the mask bits: bit 1 replaces message with text decoded from a byte
     * array, and bit 2 sets exception to null. Example: mask 3 defaults both, as verify does when
     * nothing matches. Mask 1 keeps the caught exception, as verifyWithAlgorithm does for a
     * GeneralSecurityException. The last parameter is ignored.
     */
    public static KeyInfo2.Failure failureDefault(SignatureVerifier verifier, String message, Exception exception, int mask, Object unused) {
        if ((mask & 1) != 0) {
            byte[] encoded = {};
            decodeObfuscatedString(encoded, new byte[]{});
            message = new String(encoded, StandardCharsets.UTF_8).intern();
        }
        if ((mask & 2) != 0) {
            exception = null;
        }
        return verifier.failure(message, exception);
    }

    // Decodes data in place with the given key; control flow is deliberately flattened.
    public static void decodeObfuscatedString(byte[] data, byte[] key) {
        // Each pass derives a case label from state and runs that case, and the case picks the
        // next state. Case 769572960 is the only exit. The setup case binds target to data and
        // keyBytes to key, so both caller arrays are changed in place.
        byte[] source = data;
        byte[] target = null;
        int state = -585497720;
        int tail = 0;
        int offset = 0;
        int next = 0;
        byte[] keyBytes = null;
        while (true) {
            // By the identity x*y = (x&y)*(x|y) + (x&~y)*(~x&y), this equals state * 0x1000000:
            // the low byte of state moved to the top.
            int mixed = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int high = state >>> 8;
            int folded = ~((~high | 0xf1cb17fb | mixed) - (high & 0xf1cb17fb | mixed));
            int masked = -1081514022 - (folded & 2 | -10362931 - folded);
            // Assigned before the switch, so a case that sets no state falls back to this value.
            state = 2100390411;
            int flag = 1;
            switch ((masked | 0xe67a7917) * 2 - masked - -428181225) {
                case -1819084085:
                    {
                        // Handles one trailing byte. target[length - tail] becomes (k | c) * 2 - k
                        // - c, which equals k ^ c, where k is the key byte at the same index.
                        // Example: c = 0x0F and k = 0x03 give 0x1E - 0x03 - 0x0F = 0x0C.
                        int length = target.length;
                        int negTail = 0 - tail;
                        int targetLength = target.length;
                        int tailAgain = 0 - negTail;
                        byte current = target[(targetLength & ~tailAgain) - (~targetLength & tailAgain)];
                        int lengthAgain = target.length;
                        byte keyByte = keyBytes[(lengthAgain | negTail) - (0x9bfb9859 & ~negTail & lengthAgain) + ((negTail | 0x9bfb9859) & lengthAgain)];
                        target[(length | negTail) * 2 - (length ^ negTail)] = (byte) ((byte) ((byte) (2 * (byte) (keyByte | current))
                                - (byte) keyByte) - (byte) current);
                        next = 4 - (5 - tail | tail & 2);
                        long tailLong = tail;
                        int below = (tailLong < 2L ? -1 : tailLong == 2L ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = 2100390411;
                        } else {
                            state = -897645243;
                        }
                        if (below != 0) {
                            continue;
                        }
                        break;
                    }
                case -1350640889:
                    {
                        // Setup case. It computes length - length % 4; when that is zero or less,
                        // it picks the same next state the word loop picks once no words remain.
                        // It also sets keyBytes, target and offset 0.
                        int length = data.length;
                        int negRemainder = 0 - data.length % 4;
                        if ((length | negRemainder) - (0x3831aa16 & ~negRemainder & length) + ((negRemainder | 0x3831aa16) & length) <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? -897645243 : 1251644638;
                        if (flag != 0) {
                            state = -1469476344;
                        }
                        keyBytes = key;
                        target = source;
                        offset = 0;
                        continue;
                    }
                case -477594107:
                    {
                        // Rewrites the key byte at length - tail in place. Both reads use that
                        // same index, so the new value depends on that one byte alone.
                        int length = target.length;
                        int negTail = 0 - tail;
                        int index = (length | negTail) - (0xe14783f0 & ~negTail & length) + ((negTail | 0xe14783f0) & length);
                        byte current = keyBytes[index];
                        int targetLength = target.length;
                        byte other = keyBytes[(negTail | targetLength) * 2 - (targetLength ^ negTail)];
                        int negCurrent = 0 - (byte) current;
                        int combined = negCurrent | other;
                        keyBytes[index] = (byte) ((byte) ((byte) combined - (byte) (2 * (byte) negCurrent)) + (byte) (other ^ negCurrent ^ combined));
                        state = -1057239115;
                        continue;
                    }
                case 769572960:
                    return;
                case 783648904:
                    {
                        // Whole-word pass. With offset a multiple of 4, the index expressions
                        // reduce to offset + 3, offset + 2 and offset + 1. Bytes offset to
                        // offset+3 are read little-endian into keyWord and dataWord.
                        int index3 = offset + 4 + (-1 - offset | 0xfffffffc);
                        byte keyTop = (byte) keyBytes[index3];
                        int keyTopBits = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                        int offsetBit = offset & 2;
                        int index2 = offset + 2 - offsetBit;
                        int keyByte2 = keyBytes[index2] & 0xff;
                        int keyByte2Bits = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ~((~keyByte2Bits | 0x1bdaa809 | keyTopBits) - (keyByte2Bits & 0x1bdaa809 | keyTopBits));
                        int index1 = offset + 1 - (offset & 1);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int keyByte1Bits = keyByte1 * (~keyByte1 & 0x100);
                        int keyHigh = ~((keyUpper | (~keyByte1Bits | 0x4f34c9ef)) - (keyByte1Bits & 0x4f34c9ef | keyUpper));
                        int keyByte0 = keyBytes[offset] & 0xff;
                        int keyWord = keyHigh + keyByte0 + 1 + (-1 - keyHigh | -1 - keyByte0);
                        byte dataTop = (byte) target[index3];
                        int dataTopBits = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (0xfeffffff & dataTop) * (~dataTop & 0x1000000);
                        int dataByte2 = target[index2] & 0xff;
                        int dataByte2Bits = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = (~dataTopBits & 0x622bed86 & dataByte2Bits) + dataByte2Bits + dataTopBits - ((dataTopBits | 0x622bed86) & dataByte2Bits);
                        int dataByte1 = target[index1] & 0xff;
                        int dataByte1Bits = dataByte1 * (~dataByte1 & 0x100);
                        int dataHigh = ~((~dataByte1Bits | 0x853f6546 | dataUpper) - (dataByte1Bits & 0x853f6546 | dataUpper));
                        int dataByte0 = target[offset] & 0xff;
                        int dataWord = dataHigh + dataByte0 + 1 + (-1 - dataHigh | -1 - dataByte0);
                        double keyWordDouble = keyWord;
                        // Any comparison with Double.NaN is false, so the ternary yields 1, its
                        // sign bit is 0, and keyWord is shifted by 0.
                        int shiftedKey = keyWord << ((keyWordDouble < Double.NaN ? -1 : keyWordDouble == Double.NaN ? 0 : 1) >>> 31);
                        // a + b - 2*(a & b) equals a ^ b, so each data word is XORed with the key
                        // word and written back little-endian.
                        int result = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                        target[offset] = (byte) result;
                        target[index1] = (byte) (result >>> 8);
                        target[index2] = (byte) (result >>> 16);
                        target[index3] = (byte) (result >>> 24);
                        // With offset a multiple of 4, offset & 2 is 0, so this becomes offset +
                        // 4.
                        offset = -11 - (offsetBit | -15 - offset);
                        int length = target.length;
                        int remainder = 0 - (0 - target.length % 4);
                        long offsetLong = offset;
                        // (a & ~b) * 2 - (a ^ b) equals a - b when b's bits lie inside a, as
                        // length % 4 does. The loop therefore runs while offset < length - length
                        // % 4. Example: length 10 stops after the words at 0 and 4.
                        long limit = (length & ~remainder) * 2 - (length ^ remainder);
                        int more = (offsetLong < limit ? -1 : offsetLong == limit ? 0 : 1) >>> 31 & 1;
                        if (more != 0) {
                            state = -897645243;
                        } else {
                            state = 1251644638;
                        }
                        if (more != 0) {
                            state = -1469476344;
                        }
                        continue;
                    }
                case 1758587480:
                    {
                        int length = target.length;
                        int negNext = 0 - next;
                        // Reads the key byte at length - next as a double. The NaN comparison
                        // never gives -1, so flag stays 1, the next state is always -1057239115,
                        // and tail takes next.
                        double keyValue = (byte) keyBytes[(length | negNext) - (0x310b7971 & ~negNext & length) + ((negNext | 0x310b7971) & length)];
                        if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -1057239115;
                        } else {
                            state = -897645243;
                        }
                        tail = next;
                        continue;
                    }
                case 2013813686:
                    {
                        // Counts the bytes left after the whole words. With none, the pass
                        // continues on the default next state.
                        next = target.length % 4;
                        long nextLong = next;
                        int belowOne = (nextLong < 1L ? -1 : nextLong == 1L ? 0 : 1) >>> 31 & 1;
                        if (belowOne == 0) {
                            state = -897645243;
                        }
                        if (belowOne != 0) {
                            continue;
                        }
                        break;
                    }
                default:
                    state = -897645243;
                    continue;
            }
            // Every case that breaks out of the switch lands here, which overrides any state it
            // set.
            state = -2079636786;
        }
    }

    @Override
    public KeyInfo2 verify(SignedTrustListData data) {
        byte[] encoded = {};
        decodeObfuscatedString(encoded, new byte[]{});
        new String(encoded, StandardCharsets.UTF_8).intern();
        // Entries are checked in order. The first one with a non-null scheme and a key in
        // trustedKeys decides the result, and later entries are not examined.
        for (com.zallador.talseccertificates.data.b signature : data.getSignatures()) {
            com.zallador.talseccertificates.data.a certificate = signature.d();
            SignatureScheme type = certificate.a();
            if (type != null) {
                PublicKey key = this.trustedKeys.get(certificate.e());
                if (key != null) {
                    KeyInfo2 result = verifySignature(data.getPayload(), signature, type, key);
                    if (result instanceof KeyInfo2.Failure) {
                        return result;
                    } else if (result instanceof KeyInfo2.Failure2) {
                        // A passing check returns a new Failure2 holding the payload bytes in
                        // place of the Unit value.
                        Unit unit = (Unit) ((KeyInfo2.Failure2) result).getValue();
                        byte[] payloadData = data.getPayloadData$TalsecCertificatesLib_vunspecified_release();
                        return new KeyInfo2.Failure2(payloadData);
                    } else {
                        // Any other KeyInfo2 subtype is routed to Unreachable.noBranchMatched.
                        Unreachable.noBranchMatched();
                        return null;
                    }
                }
            }
        }
        // Reached when the list is empty or no entry qualified. Both defaults apply (mask 3).
        return failureDefault(this, null, null, 3, null);
    }

    public final KeyInfo2.Failure failure(String message, Exception exception) {
        // Every failure wraps its message and its optional cause in
        // SdkException2.ChainedCauseException.
        return new KeyInfo2.Failure(new SdkException2.ChainedCauseException(message, exception));
    }

    public final KeyInfo2 verifySignature(String payload, com.zallador.talseccertificates.data.b signature, SignatureScheme signatureScheme, PublicKey publicKey) {
        // A key the scheme does not accept fails before any bytes are built.
        if (!signatureScheme.supportsKey(publicKey)) {
            return failureDefault(this, null, null, 3, null);
        }
        String encodedPayload = signature.a();
        // The signed bytes are signature.a(), then a one-byte separator run through the in-place
        // routine, then the payload, joined and encoded as UTF-8.
        byte[] separator = {100};
        decodeObfuscatedString(separator, new byte[]{});
        byte[] bytes = (encodedPayload + new String(separator, StandardCharsets.UTF_8).intern() + payload).getBytes(Charsets.UTF_8);
        byte[] encoded = {};
        decodeObfuscatedString(encoded, new byte[]{});
        new String(encoded, StandardCharsets.UTF_8).intern();
        return verifyWithAlgorithm(bytes, signature.e(), publicKey, signatureScheme.getAlgorithm());
    }

    public final KeyInfo2 verifyWithAlgorithm(byte[] message, byte[] signatureBytes, PublicKey publicKey, String algorithm) {
        try {
            // A false check gives the default failure with no exception. A true check gives
            // Failure2 holding Unit.
            if (!checkSignature(message, signatureBytes, publicKey, algorithm)) {
                return failureDefault(this, null, null, 3, null);
            }
            return new KeyInfo2.Failure2(Unit.INSTANCE);
        } catch (NoSuchAlgorithmException e) {
            byte[] prefix = {};
            decodeObfuscatedString(prefix, new byte[]{});
            String prefixText = new String(prefix, StandardCharsets.UTF_8).intern();
            byte[] suffix = {89};
            decodeObfuscatedString(suffix, new byte[]{});
            return failure(prefixText + algorithm + new String(suffix, StandardCharsets.UTF_8).intern(), e);
        } catch (GeneralSecurityException e2) {
            return failureDefault(this, null, e2, 1, null);
        }
    }

    public final boolean checkSignature(byte[] message, byte[] signatureBytes, PublicKey publicKey, String algorithm) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        // getInstance throws NoSuchAlgorithmException for an unknown name, initVerify throws
        // InvalidKeyException for an unusable key, and verify returns false on a mismatch.
        Signature signature = Signature.getInstance(algorithm);
        signature.initVerify(publicKey);
        signature.update(message);
        return signature.verify(signatureBytes);
    }
}
