/*
 * Derives SHA-256 digests from card data in three ways: a packed PAN plus Base64-decoded UCAF
 * data, a packed PAN plus counter and cryptogram, or magnetic track data. The two PAN methods pack
 * the PAN two digits per byte, padding an odd last digit with F. They log through aas.a and return
 * null when an input is null or the PAN length is outside 9 to 19. The track method hashes each
 * present track and places the last 16 bytes of each digest in a fixed half of a 32-byte result.
 */
package cardwallet;

import android.util.Base64;

import uz.myid.android.sdk.aas;

public enum PinBlockCodec {
    INSTANCE;

    private static Sha256Hasher hasher = Sha256Hasher.INSTANCE;

    /**
     * Copies the first 16 bytes into offsets 16 to 31 of a zeroed 32-byte array, so a lone track-1
     * hash sits where it would sit if both tracks were present.
     */
    private static Bytes expandUpperHalf(Bytes hash) {
        byte[] data = new byte[32];
        System.arraycopy(hash.getBytes(), 0, data, 16, 16);
        return Bytes.ofBytes(data);
    }

    /**
     * Copies the first 16 bytes into offsets 0 to 15 and leaves the upper half zero, matching
     * track 2's place in the combined layout.
     */
    private static Bytes expandLowerHalf(Bytes hash) throws CryptoException {
        byte[] data = new byte[32];
        System.arraycopy(hash.getBytes(), 0, data, 0, 16);
        return Bytes.ofBytes(data);
    }

    /**
     * Hashes a copy of the input and keeps the digest's last 16 bytes, which are bytes 16 to 31 of
     * a 32-byte digest.
     */
    private static Bytes truncateHash(Bytes hash) throws CryptoException {
        Bytes h = hasher.sha256(Bytes.ofBytes(hash.getBytes()));
        byte[] data = new byte[16];
        System.arraycopy(h.getBytes(), h.length() - 16, data, 0, 16);
        return Bytes.ofBytes(data);
    }

    public static Bytes generateDsrpWithUcafTransactionIdentifier(Bytes pan, Bytes ucaf) throws CryptoException, ProcessingException2 {
        if (pan == null) {
            aas.a("Pan is null");
            return null;
        }
        if (ucaf == null) {
            aas.a("Ucaf is null");
            return null;
        }
        if(!(pan.length() >= 9 && pan.length() <= 19)) {
            aas.a("Pan length should be in between 9 to 19");
            return null;
        }

        byte[] result;
        // An odd digit count needs one extra byte for the final digit; for example, 15 digits give
        // 8 bytes and 16 digits also give 8.
        boolean isLowNibble = (pan.length() % 2 != 0);
        if (isLowNibble) {
            result = new byte[(pan.length() / 2) + 1];
        } else {
            result = new byte[pan.length() / 2];
        }
        int index = 0;
        for (int i = 0; i < pan.length(); i += 2) {
            // Only the low nibble of each digit byte is kept, so ASCII '4' (0x34) and a raw 4 both
            // pack the same way; digits 4 then 5 give 0x45.
            byte b = (byte) ((pan.byteAt(i) << 4) & 0xF0);
            if (isLowNibble) {
                // For the lone final digit, F fills the low nibble and the loop stops before it
                // reads past the end.
                if (pan.length() - i == 1) {
                    b |= 0xF;
                    result[index] = b;
                    index++;
                    break;
                }
            }
            b |= (byte) (pan.byteAt(i + 1) & 0x0F);
            result[index] = b;
            index++;
        }
        // The UCAF value is Base64-decoded, and its hex form is turned back into bytes and
        // appended after the packed PAN.
        String decoded = Bytes.ofBytes(Base64.decode(ucaf.getBytes(), Base64.DEFAULT)).toHexString();
        Bytes pan1 = Bytes.ofBytes(result);
        pan1.append(Bytes.ofHex(decoded));
        return Sha256Hasher.INSTANCE.sha256(pan1);
    }

    /**
     * Hashes the packed PAN followed by the ATC and then the cryptogram, after the same null
     * checks, length check and packing as the UCAF variant.
     */
    public static Bytes getMChip(Bytes pan, Bytes atc, Bytes applicationCryptogram) throws CryptoException, ProcessingException2 {
        if (pan == null) {
            aas.a("Pan is null");
            return null;
        }
        if (atc == null) {
            aas.a("Atc is null");
            return null;
        }
        if (applicationCryptogram == null) {
            aas.a("Application Cryptogram is null");
            return null;
        }
        if(!(pan.length() >= 9 && pan.length() <= 19)) {
            aas.a("Pan length should be in between 9 to 19");
            return null;
        }

        byte[] result;
        boolean isLowNibble = (pan.length() % 2 != 0);
        if (isLowNibble) {
            result = new byte[(pan.length() / 2) + 1];
        } else {
            result = new byte[pan.length() / 2];
        }
        int index = 0;
        for (int i = 0; i < pan.length(); i += 2) {
            byte b = (byte) ((pan.byteAt(i) << 4) & 0xF0);
            if (isLowNibble) {
                if (pan.length() - i == 1) {
                    b |= 0xF;
                    result[index] = b;
                    index++;
                    break;
                }
            }
            b |= (byte) (pan.byteAt(i + 1) & 0x0F);
            result[index] = b;
            index++;
        }
        Bytes pan1 = Bytes.ofBytes(result);
        pan1.append(atc);
        pan1.append(applicationCryptogram);
        return hasher.sha256(pan1);
    }

    public static Bytes getMagstripe(Bytes track2, Bytes track1) throws CryptoException, ProcessingException2 {
        // When both tracks are null or empty there is nothing to hash; when only one is present,
        // only its half of the 32 bytes is filled.
        if ((track2 == null || track2.isEmpty()) && (track1 == null || track1.isEmpty())) {
            return null;
        } else if(track2 != null && !track2.isEmpty() && (track1 == null || track1.isEmpty())) {
            Bytes result = truncateHash(track2);
            result = expandLowerHalf(result);
            return result;
        } else if((track2 == null || track2.isEmpty()) && track1 != null && !track1.isEmpty()) {
            Bytes result = truncateHash(track1);
            result = expandUpperHalf(result);
            return result;
        } else {
            // With both tracks present, the track-2 hash fills the first 16 bytes and the track-1
            // hash the last 16.
            Bytes result = truncateHash(track2);
            result.append(truncateHash(track1));
            return result;
        }
    }
}
