/*
 * Defines an abstract key holder that carries an optional name/value alias and offers one final
 * check, validateKey, which runs deleteKey on a key and turns each kind of failure into its own
 * exception. Algorithm and padding failures go to buildException, and a permanently invalidated
 * key goes to newVaultException. An unauthenticated-user failure ends the check quietly. Every
 * other Exception gets a message rebuilt at run time from two byte arrays combined with xorBytes,
 * and wrapError then receives that message with the cause. The helper methods it calls come
 * through Session2, so that interface and the subclasses decide what each produced exception is.
 */
package unnamed;

import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.UserNotAuthenticatedException;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/**
 * Abstract and implementing Session2, so it is used only through subclasses. validateKey is final,
 * so subclasses shape its results only through the methods it calls from Session2, such as
 * deleteKey and the exception builders, and cannot change the order in which failures are sorted.
 */
public abstract class KeyVault implements Session2 {

    /**
     * Set once by a constructor and never reassigned. It holds null whenever the no-argument
     * constructor was used, so any reader must allow for a missing alias; validateKey does not
     * read it.
     */
    public final NamedValue alias;

    /**
     * Passes null as the alias, and because the field is final, alias stays null for the object's
     * whole life.
     */
    public KeyVault() {
        this(null);
    }

    /**
     * Stores the given reference as is, with no null check and no copy of the pair. Being
     * protected, it is reachable only from subclasses and code in the same package.
     */
    protected KeyVault(NamedValue alias) {
        this.alias = alias;
    }


    /**
     * Both references are final, so a pair never changes which strings it points to. It is
     * abstract though it declares no abstract methods, so it is created only through a subclass.
     * Neither field is checked, so either may be null or empty.
     */
    public abstract static class NamedValue {

        public final String name;
        public final String value;

        /**
         * Stores both strings unchanged and rejects nothing, including null.
         */
        public NamedValue(String name, String value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Returns the same reference as the public name field, so reading either gives the same
         * result.
         */
        public String getName2() {
            return this.name;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Returns normally when deleteKey succeeds or when the failure is a
     * UserNotAuthenticatedException; every other Exception is turned into a thrown exception. Each
     * throw happens inside a catch clause, so an exception made by buildException,
     * newVaultException or wrapError leaves the method directly and is never caught again by the
     * later catch (Exception) clause. Throwables that are not Exceptions, such as Errors, pass
     * through untouched.
     */
    public final void validateKey(Key key) throws ApiException2 {
        try {
            // deleteKey declares none of these, yet may throw them; this keeps the catches below legal
            if (false) {
                throw (NoSuchAlgorithmException) null;
            }
            if (false) {
                throw (NoSuchPaddingException) null;
            }
            if (false) {
                throw (InvalidKeyException) null;
            }
            // The only step that acts on the key. Any result it has is not used, so success means
            // only that no exception was raised.
            deleteKey(key);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            // Missing algorithm or padding support is reported through buildException with the
            // original exception. This happens before, and apart from, any of the
            // InvalidKeyException checks below.
            throw buildException(e);
        } catch (InvalidKeyException e) {
            // On Android both subtypes tested here extend InvalidKeyException, so they must be
            // picked out inside this clause. A key that needs a recent user authentication ends
            // the check with a plain return, just as a successful deleteKey does.
            if (e instanceof UserNotAuthenticatedException) {
                return;
            }
            // Android Keystore raises this when a key can no longer be used, for example after the
            // secure lock screen is removed or new biometrics are enrolled. It goes to
            // newVaultException instead of the generic message path below, so this test must stay
            // ahead of that path.
            if (e instanceof KeyPermanentlyInvalidatedException) {
                throw newVaultException();
            }
            // the message is stored masked and unmasked with xorBytes
            byte[] data = new byte[50];
            // Fills a 50-byte masked buffer. Most slots are literals, while some slot values, and
            // the positions of some slots, are computed below.
            data[0] = 10;
            data[1] = -96;
            data[2] = -57;
            data[3] = -112;
            data[4] = 89;
            data[5] = 31;
            // Every computed value in this clause starts from KeyVault.class.getName().length(),
            // the length of the fully qualified name including the package. Renaming the class or
            // moving it to another package can therefore change these values, and with them the
            // message text or the slot a value lands in.
            long l = ~KeyVault.class.getName().length() | 0x1f3ae97e;
            // Spreads each of the four low bytes of l into a 16-bit lane, with the byte's bits on
            // the even positions. Multiplying by 0x0101010101010101 copies the byte into all eight
            // bytes, the 0x8040201008040201 mask keeps a different bit from each copy, and
            // multiplying by 0x0102040810204081 and shifting right 49 gathers them, with & 0x5555
            // dropping odd positions. For example, a byte of 3 (binary 11) becomes 5 (binary 101).
            // The lanes sit at bits 48, 32, 16 and 0, and a constant is added.
            long l1 = 19210667433197585L + (((((l >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((l >>> 16 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32
                    | ((((l >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                    >>> 49 & 0x5555L) << 16) + (((l & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L)));
            // Pulls the odd-position bits of the top lane back into one byte. & 0xaaaa keeps bits
            // 1, 3, up to 15, the shift by one or two with 0x33333333 packs them in pairs, and the
            // 0x0f0f0f0f step packs the pairs into nibbles. With a lane of 0b1010, only bits 1 and
            // 3 survive, and they end as 0b11. The groups below repeat this for the lanes at bits
            // 32, 16 and 0.
            long l2 = l1 >>> 48 & 0xaaaaL;
            long l3 = (l2 >>> 2 | l2 >>> 1) & 0x33333333L;
            long l5 = (l3 >>> 2 | l3) & 0xf0f0f0fL;
            long l6 = l1 >>> 32 & 0xaaaaL;
            long l7 = (l6 >>> 2 | l6 >>> 1) & 0x33333333L;
            long l8 = (l7 >>> 2 | l7) & 0xf0f0f0fL;
            long l9 = l1 >>> 16 & 0xaaaaL;
            long l10 = (l9 >>> 2 | l9 >>> 1) & 0x33333333L;
            long l11 = (l10 >>> 2 | l10) & 0xf0f0f0fL;
            long l12 = l1 & 0xaaaaL;
            long l13 = (l12 >>> 2 | l12 >>> 1) & 0x33333333L;
            long l14 = (l13 >>> 2 | l13) & 0xf0f0f0fL;
            // The final >>> 4 step with 0x00ff00ff finishes each byte, and the shifts by 8, 16 and
            // 24 put the four compacted bytes back into an int in their original order. Another
            // term that depends on the name length is then added.
            int i1 = (int) (((l14 >>> 4 | l14) & 0xff00ffL) + ((((l11 >>> 4 | l11) & 0xff00ffL) << 8)
                    + (((l8 >>> 4 | l8) & 0xff00ffL) << 16 | ((l5 >>> 4 | l5) & 0xff00ffL) << 24)))
                    + (KeyVault.class.getName().length() & 0x50881001 | 0x50099000);
            // The slot written here is chosen by an expression of i1 rather than a literal, so i1
            // decides the position. It must fall in 0 to 49, or the store throws
            // ArrayIndexOutOfBoundsException.
            data[(~i1 & 0x5a89d903) - (0x5a89d903 & i1) + i1] = 103;
            data[7] = 115;
            data[8] = 107;
            data[9] = 15;
            data[10] = 65;
            data[11] = 72;
            int length = KeyVault.class.getName().length();
            // The cast to byte keeps only the low 8 bits of the int expression, so the higher bits
            // produced by the large constants have no effect on the stored value.
            data[12] = (byte) (((0x6c8aa4a9 | ~length - length + length) & 0x9ac2c019)
                    + ((KeyVault.class.getName().length() | 0x699bbfed) - 1771814893 | 0x5242402) ^ 0x9fe6e438);
            data[13] = -125;
            data[14] = 13;
            data[15] = 77;
            data[16] = -102;
            data[17] = 106;
            data[18] = 25;
            data[19] = 56;
            data[20] = -109;
            data[21] = -50;
            data[22] = 8;
            data[23] = -37;
            data[24] = 94;
            data[25] = -73;
            data[26] = -56;
            data[27] = 82;
            data[28] = 68;
            data[29] = -82;
            data[30] = 47;
            data[31] = -90;
            data[32] = -47;
            data[33] = 118;
            data[34] = 43;
            data[35] = 110;
            data[36] = 62;
            data[37] = 41;
            data[38] = -59;
            data[39] = -64;
            data[40] = 123;
            // i2 and i3 each mix the name length with constants, and slot 41 takes the low byte of
            // their combination.
            int i2 = (~KeyVault.class.getName().length() | 0x85a8b701) & 0x21a087;
            int i3 = KeyVault.class.getName().length() & 0x30811086 | 0x30881000;
            data[41] = (byte) (0x30a9b083 ^ (i3 | i2) * 2 - (i2 ^ i3));
            data[42] = -14;
            data[43] = 124;
            data[44] = 74;
            data[45] = 103;
            data[46] = -106;
            // Repeats the spread, add and compaction steps on a different starting value and added
            // constant, giving i4.
            long l15 = ~KeyVault.class.getName().length() | 0xb6ae66a5;
            long l16 = 1157499871026217984L + ((((l15 >>> 24 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((l15 >>> 16
                    & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 32 | ((((l15 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((l15 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long l17 = l16 >>> 48 & 0xaaaaL;
            long l18 = (l17 >>> 2 | l17 >>> 1) & 0x33333333L;
            long l19 = (l18 >>> 2 | l18) & 0xf0f0f0fL;
            long l20 = l16 >>> 32 & 0xaaaaL;
            long l21 = (l20 >>> 2 | l20 >>> 1) & 0x33333333L;
            long l22 = (l21 >>> 2 | l21) & 0xf0f0f0fL;
            long l23 = l16 >>> 16 & 0xaaaaL;
            long l24 = (l23 >>> 2 | l23 >>> 1) & 0x33333333L;
            long l25 = (l24 >>> 2 | l24) & 0xf0f0f0fL;
            long l26 = l16 & 0xaaaaL;
            long l27 = (l26 >>> 2 | l26 >>> 1) & 0x33333333L;
            long l28 = (l27 >>> 2 | l27) & 0xf0f0f0fL;
            int i4 = (int) ((l28 >>> 4 | l28) & 0xff00ffL | (((l25 >>> 4 | l25) & 0xff00ffL) << 8)
                    + ((((l22 >>> 4 | l22) & 0xff00ffL) << 16) + (((l19 >>> 4 | l19) & 0xff00ffL) << 24)));
            long l29 = KeyVault.class.getName().length() & 0x61406008;
            // LongMix.combine receives two constants, the spread form of l29, and
            // 0x5555555555555555, whose set bits are exactly the even positions the spread fills.
            // Its result a1 is then compacted from its odd positions, like l1.
            long a1 = LongMix.combine(288511851128422400L, 17592521605184L,
                    (((l29 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                    >>> 49 & 0x5555L) << 48 | ((((l29 >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((l29 >>> 8
                    & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 16 | ((l29 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L), 6148914691236517205L);
            long l30 = a1 >>> 48 & 0xaaaaL;
            long l31 = (l30 >>> 2 | l30 >>> 1) & 0x33333333L;
            long l32 = (l31 >>> 2 | l31) & 0xf0f0f0fL;
            long l33 = a1 >>> 32 & 0xaaaaL;
            long l34 = (l33 >>> 2 | l33 >>> 1) & 0x33333333L;
            long l35 = (l34 >>> 2 | l34) & 0xf0f0f0fL;
            long l36 = a1 >>> 16 & 0xaaaaL;
            long l37 = (l36 >>> 2 | l36 >>> 1) & 0x33333333L;
            long l38 = (l37 >>> 2 | l37) & 0xf0f0f0fL;
            long l39 = a1 & 0xaaaaL;
            long l40 = (l39 >>> 2 | l39 >>> 1) & 0x33333333L;
            long l41 = (l40 >>> 2 | l40) & 0xf0f0f0fL;
            // Adds i4 to the compacted a1, XORs the sum with a constant and keeps the low byte.
            data[47] = (byte) (i4 + (int) ((l41 >>> 4 | l41) & 0xff00ffL | (((l38 >>> 4 | l38) & 0xff00ffL)
                    << 8)
                    + ((((l35 >>> 4 | l35) & 0xff00ffL) << 16) + (((l32 >>> 4 | l32) & 0xff00ffL) << 24)))
                    ^ 0x65e066e6);
            data[48] = 124;
            data[49] = 56;
            int i5 = (~KeyVault.class.getName().length() | 0xba951c30) & 0x58823602;
            int i6 = KeyVault.class.getName().length() & 0x40022212;
            // The mask length is computed rather than written. Indices up to 49 are stored below,
            // so it must be at least 50, or a store throws.
            byte[] mask = new byte[0x5caa3621 ^ (KeyVault.class.getName().length() & ~i6 & 0x4280011) + 69730321
                    + i6 - ((i6 | KeyVault.class.getName().length()) & 0x4280011) + i5];
            mask[0] = 104;
            mask[1] = 93;
            mask[2] = 14;
            // i7 comes from the same spread, add and compaction steps applied to l42.
            long l42 = ~KeyVault.class.getName().length() | 0xacb10228;
            long l43 = 288535013888103505L + ((((l42 >>> 24 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((l42 >>> 16
                    & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 32) + ((((l42 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((l42 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
            long l44 = l43 >>> 48 & 0xaaaaL;
            long l45 = (l44 >>> 2 | l44 >>> 1) & 0x33333333L;
            long l46 = (l45 >>> 2 | l45) & 0xf0f0f0fL;
            long l47 = l43 >>> 32 & 0xaaaaL;
            long l48 = (l47 >>> 2 | l47 >>> 1) & 0x33333333L;
            long l49 = (l48 >>> 2 | l48) & 0xf0f0f0fL;
            long l50 = l43 >>> 16 & 0xaaaaL;
            long l51 = (l50 >>> 2 | l50 >>> 1) & 0x33333333L;
            long l52 = (l51 >>> 2 | l51) & 0xf0f0f0fL;
            long l53 = l43 & 0xaaaaL;
            long l54 = (l53 >>> 2 | l53 >>> 1) & 0x33333333L;
            long l55 = (l54 >>> 2 | l54) & 0xf0f0f0fL;
            int i7 = (int) ((l55 >>> 4 | l55) & 0xff00ffL | (((l52 >>> 4 | l52) & 0xff00ffL) << 8
                    | (((l49 >>> 4 | l49) & 0xff00ffL) << 16 | ((l46 >>> 4 | l46) & 0xff00ffL) << 24)));
            // i8 and i9 mix the name length with constants and i7. Only their low bits reach the
            // stored byte, because subtraction, OR and XOR never carry upward into lower bits.
            int i8 = (KeyVault.class.getName().length() | 0xbab3bb3a) - -1162626246 | 0x54084080;
            int i9 = (i8 | i7) - (KeyVault.class.getName().length() & ~i7 & i8)
                    + ((i7 | KeyVault.class.getName().length()) & i8);
            // (K | i9) - (K & i9) equals K ^ i9, because the OR counts every set bit once and
            // subtracting the AND removes the shared ones. With 6 and 3: 7 - 2 = 5, which is 6 ^
            // 3.
            mask[3] = (byte) ((0x8a82bb71 | i9) - (0x8a82bb71 & i9));
            mask[4] = -74;
            mask[5] = 103;
            mask[6] = -112;
            mask[7] = -33;
            mask[8] = -4;
            mask[9] = 74;
            mask[10] = -10;
            mask[11] = 95;
            mask[12] = -106;
            mask[13] = 114;
            mask[14] = 84;
            mask[15] = -110;
            mask[16] = 106;
            mask[17] = -111;
            mask[18] = 14;
            mask[19] = 81;
            long l56 = ~KeyVault.class.getName().length();
            // a2 is built like a1, from the spread of the complemented name length. ~length is
            // negative for any name, so bytes 1 to 3 of l56 are all 0xff before spreading.
            long a2 = LongMix.combine(5787125521171087360L, 22287743209553L,
                    ((((l56 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                    >>> 49 & 0x5555L) << 48) + (((((l56 >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((l56 >>> 8
                    & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 16 | ((l56 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L)), 6148914691236517205L);
            long l57 = a2 >>> 48 & 0xaaaaL;
            long l58 = (l57 >>> 2 | l57 >>> 1) & 0x33333333L;
            long l59 = (l58 >>> 2 | l58) & 0xf0f0f0fL;
            long l60 = a2 >>> 32 & 0xaaaaL;
            long l61 = (l60 >>> 2 | l60 >>> 1) & 0x33333333L;
            long l62 = (l61 >>> 2 | l61) & 0xf0f0f0fL;
            long l63 = a2 >>> 16 & 0xaaaaL;
            long l64 = (l63 >>> 2 | l63 >>> 1) & 0x33333333L;
            long l65 = (l64 >>> 2 | l64) & 0xf0f0f0fL;
            long l66 = a2 & 0xaaaaL;
            long l67 = (l66 >>> 2 | l66 >>> 1) & 0x33333333L;
            long l68 = (l67 >>> 2 | l67) & 0xf0f0f0fL;
            // i10 keeps only the bits of the compacted a2 allowed by the 0x4ea064c2 mask, and it
            // forms part of the index for the store below.
            int i10 = (int) (((l68 >>> 4 | l68) & 0xff00ffL) + (((l65 >>> 4 | l65) & 0xff00ffL) << 8
                    | (((l62 >>> 4 | l62) & 0xff00ffL) << 16 | ((l59 >>> 4 | l59) & 0xff00ffL) << 24)))
                    & 0x4ea064c2;
            long l69 = KeyVault.class.getName().length();
            // l69 spreads the plain name length. For a name shorter than 256 characters only the
            // lowest byte is non-zero, so the three upper lanes are zero before the constant is
            // added.
            long l70 = 73254142131306500L + (((((l69 >>> 24 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((l69 >>> 16
                    & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 32) + ((((l69 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((l69 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long l71 = l70 >>> 48 & 0xaaaaL;
            long l72 = (l71 >>> 2 | l71 >>> 1) & 0x33333333L;
            long l73 = (l72 >>> 2 | l72) & 0xf0f0f0fL;
            long l74 = l70 >>> 32 & 0xaaaaL;
            long l75 = (l74 >>> 2 | l74 >>> 1) & 0x33333333L;
            long l76 = (l75 >>> 2 | l75) & 0xf0f0f0fL;
            long l77 = l70 >>> 16 & 0xaaaaL;
            long l78 = (l77 >>> 2 | l77 >>> 1) & 0x33333333L;
            long l79 = (l78 >>> 2 | l78) & 0xf0f0f0fL;
            long l80 = l70 & 0xaaaaL;
            long l81 = (l80 >>> 2 | l80 >>> 1) & 0x33333333L;
            long l82 = (l81 >>> 2 | l81) & 0xf0f0f0fL;
            // The target slot is i10 plus the compacted l70 with some bits forced on, XORed with a
            // constant. Like every computed index here, it must land inside the mask array.
            mask[i10 + ((int) ((l82 >>> 4 | l82) & 0xff00ffL | (((l79 >>> 4 | l79) & 0xff00ffL) << 8
                    | (((l76 >>> 4 | l76) & 0xff00ffL) << 16) + (((l73 >>> 4 | l73) & 0xff00ffL) << 24)))
                    | 0x10490811) ^ 0x5ee96cc7] = 22;
            mask[21] = 33;
            mask[22] = -83;
            mask[23] = -46;
            mask[24] = -29;
            mask[25] = 20;
            mask[26] = 110;
            mask[27] = 22;
            mask[28] = 33;
            mask[29] = 9;
            mask[30] = -43;
            // Built from constants and the name length, including a double complement that cancels
            // itself out; the byte cast keeps only the low 8 bits.
            mask[31] = (byte) ((0x285000a & -1228415216 - (~~KeyVault.class.getName().length() | 0xb6c7df11))
                    + (KeyVault.class.getName().length() & 0x110000a | 0x1109000) ^ 0xfc6a6f91);
            mask[32] = 119;
            // l83 is ~length widened to long, so it is negative and its bytes 1 to 3 are 0xff.
            long l83 = ~KeyVault.class.getName().length();
            long l84 = ((((l83 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((l83 >>> 16 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32)
                    + (((l83 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                    >>> 49 & 0x5555L | (((l83 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 16)) + -6172929129062242922L;
            long l85 = l84 >>> 48 & 0xaaaaL;
            long l86 = (l85 >>> 2 | l85 >>> 1) & 0x33333333L;
            long l87 = (l86 | l86 >>> 2) & 0xf0f0f0fL;
            long l88 = l84 >>> 32 & 0xaaaaL;
            long l89 = (l88 >>> 2 | l88 >>> 1) & 0x33333333L;
            long l90 = (l89 >>> 2 | l89) & 0xf0f0f0fL;
            long l91 = l84 >>> 16 & 0xaaaaL;
            long l92 = (l91 >>> 2 | l91 >>> 1) & 0x33333333L;
            long l93 = (l92 >>> 2 | l92) & 0xf0f0f0fL;
            long l94 = l84 & 0xaaaaL;
            long l95 = (l94 >>> 2 | l94 >>> 1) & 0x33333333L;
            long l96 = (l95 | l95 >>> 2) & 0xf0f0f0fL;
            // The (int) cast before widening back to long sign-extends, so l97 may be negative
            // with its upper 32 bits all ones. The next spread reads only bytes 0 to 3, through
            // >>> 24, >>> 16, >>> 8 and & 0xff, so that upper half never reaches it.
            long l97 = (int) ((l96 | l96 >>> 4) & 0xff00ffL | (((l87 | l87 >>> 4) & 0xff00ffL) << 24
                    | ((l90 >>> 4 | l90) & 0xff00ffL) << 16 | ((l93 >>> 4 | l93) & 0xff00ffL) << 8));
            // A second round: l97 is spread again, a constant is added, and the odd positions are
            // compacted into i11 together with a term that depends on the name length.
            long l98 = 1517801314796437585L + ((((l97 >>> 24 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((l97 >>> 16
                    & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 32) + (((((l97 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((l97 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long l99 = l98 >>> 48 & 0xaaaaL;
            long l100 = (l99 >>> 2 | l99 >>> 1) & 0x33333333L;
            long l101 = (l100 | l100 >>> 2) & 0xf0f0f0fL;
            long l102 = l98 >>> 32 & 0xaaaaL;
            long l103 = (l102 >>> 2 | l102 >>> 1) & 0x33333333L;
            long l104 = (l103 >>> 2 | l103) & 0xf0f0f0fL;
            long l105 = l98 >>> 16 & 0xaaaaL;
            long l106 = (l105 >>> 2 | l105 >>> 1) & 0x33333333L;
            long l107 = (l106 >>> 2 | l106) & 0xf0f0f0fL;
            long l108 = l98 & 0xaaaaL;
            long l109 = (l108 >>> 2 | l108 >>> 1) & 0x33333333L;
            long l110 = (l109 | l109 >>> 2) & 0xf0f0f0fL;
            int i11 = (int) ((((l107 >>> 4 | l107) & 0xff00ffL) << 8) + ((((l104 >>> 4 | l104) & 0xff00ffL)
                    << 16) + (((l101 | l101 >>> 4) & 0xff00ffL) << 24)) | (l110 | l110 >>> 4) & 0xff00ffL)
                    + (KeyVault.class.getName().length() & 0x6c38414 | 0xa029052);
            // IntMix.combine gets two values derived from i11 and the constant 2 twice; only the
            // low 8 bits of its result are stored.
            mask[33] = (byte) IntMix.combine(~i11 | 0x81342b99, 2, -2127287399 - i11, 2);
            mask[34] = -54;
            mask[35] = 97;
            // l111 mixes the plain and complemented name length with constants before it is spread
            // like the others.
            long l111 = ((~KeyVault.class.getName().length() | 0x6765983e) & 0x8203067)
                    + (KeyVault.class.getName().length() & 0x801a041 | 0x10118500);
            long l112 = 90077495559262213L + (((((l111 >>> 24 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((l111 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L
                    | (((l111 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 16 | (((l111 >>> 16 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32));
            // Unlike the other compactions, this one keeps the even positions with 0x5555, so its
            // steps shift by 1, 2 and 4 without the extra right shift used for odd bits. A lane of
            // 0b0101 compacts to 0b11.
            long l113 = l112 >>> 48 & 0x5555L;
            long l114 = (l113 | l113 >>> 1) & 0x33333333L;
            long l115 = (l114 | l114 >>> 2) & 0xf0f0f0fL;
            long l116 = l112 >>> 32 & 0x5555L;
            long l117 = (l116 | l116 >>> 1) & 0x33333333L;
            long l118 = (l117 | l117 >>> 2) & 0xf0f0f0fL;
            long l119 = l112 >>> 16 & 0x5555L;
            long l120 = (l119 | l119 >>> 1) & 0x33333333L;
            long l121 = (l120 | l120 >>> 2) & 0xf0f0f0fL;
            long l122 = l112 & 0x5555L;
            long l123 = (l122 | l122 >>> 1) & 0x33333333L;
            long l124 = (l123 | l123 >>> 2) & 0xf0f0f0fL;
            // The compacted value is used directly as the slot index, so it too must stay within
            // the mask length.
            mask[(int) (((l121 | l121 >>> 4) & 0xff00ffL) << 8
                    | (((l118 | l118 >>> 4) & 0xff00ffL) << 16) + (((l115 | l115 >>> 4) & 0xff00ffL) << 24)
                    | (l124 | l124 >>> 4) & 0xff00ffL)] = -60;
            // Slot 37 combines the complemented and the plain name length with constants and keeps
            // the low byte.
            mask[37] = (byte) (((~KeyVault.class.getName().length() | 0x1fa7a20f) & 0x89a22201)
                    + (KeyVault.class.getName().length() & 0x805048c0 | 0x5548c0) ^ 0x89f76ab3);
            mask[38] = -58;
            mask[39] = 119;
            mask[40] = -18;
            mask[41] = 16;
            mask[42] = 101;
            mask[43] = 85;
            mask[44] = 5;
            mask[45] = -99;
            mask[46] = -112;
            mask[47] = 120;
            mask[48] = -73;
            mask[49] = 8;
            // The message is read from data right after this call, so data must hold the unmasked
            // bytes once xorBytes returns.
            xorBytes(data, mask);
            // StandardCharsets.UTF_8 is always available, so no UnsupportedEncodingException can
            // arise. Bytes that are not valid UTF-8 become replacement characters instead of
            // causing a failure.
            Charset charset = StandardCharsets.UTF_8;
            // intern returns the pooled String instance for this text, so repeated failures share
            // one message object. wrapError receives the original exception as the cause, and its
            // result is thrown straight out of the method, not into the catch below.
            throw wrapError(new String(data, charset).intern(), e);
        } catch (Exception e) {
            // the message is stored masked and unmasked with xorBytes
            byte[] data = new byte[43];
            // Reached for any other Exception from deleteKey, including unchecked ones. The
            // message here comes from a 43-byte buffer and its own mask, built the same way as
            // above.
            data[0] = 2;
            data[1] = -111;
            data[2] = -68;
            data[3] = 92;
            data[4] = -110;
            data[5] = -23;
            data[6] = -62;
            int length = KeyVault.class.getName().length();
            int length1 = KeyVault.class.getName().length();
            // Two reads of the name length feed one byte, and the byte cast drops everything above
            // the low 8 bits.
            data[7] = (byte) (((0x74f95524 | length - 1 - length * 2) & 0xde50e421)
                    + (0x20a30812 | -1434411005 + length1 - (length1 | 0xaa80a003)) ^ 0xfef3ec19);
            data[8] = 41;
            data[9] = -90;
            // This slot's index also depends on ClassHash.compute for the class, so a change in
            // that result moves the store. The index must stay in 0 to 42.
            data[((ClassHash.compute(KeyVault.class, -1) | 0xc1072967) & 0x400120a1)
                    + (KeyVault.class.getName().length() & 0x684 | 0x4408604) ^ 0x4441a6af] = -68;
            data[11] = 86;
            data[12] = 119;
            // Another index that comes from name-length arithmetic rather than a literal.
            data[((~KeyVault.class.getName().length() | 0x2a945ab7) & 0x672441a)
                    + (KeyVault.class.getName().length() & 0xc4620448 | 0xc9000040) ^ 0xcf724457] = 36;
            data[14] = -105;
            data[15] = -91;
            data[16] = 39;
            data[17] = 127;
            data[18] = 18;
            // i1 and the compacted l1 below give slot 19 after a XOR and a byte cast.
            int i1 = (~KeyVault.class.getName().length() | 0xcd88214c) & 0x82c210d;
            long l = KeyVault.class.getName().length();
            // l1 spreads the plain name length, adds a constant, and is compacted from its odd
            // positions, as in the clause above.
            long l1 = 1482210678931713L + ((((l >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((l >>> 16 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32
                    | ((((l >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                    >>> 49 & 0x5555L) << 16) + (((l & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L)));
            long l2 = l1 >>> 48 & 0xaaaaL;
            long l3 = (l2 >>> 2 | l2 >>> 1) & 0x33333333L;
            long l5 = (l3 >>> 2 | l3) & 0xf0f0f0fL;
            long l6 = l1 >>> 32 & 0xaaaaL;
            long l7 = (l6 >>> 2 | l6 >>> 1) & 0x33333333L;
            long l8 = (l7 >>> 2 | l7) & 0xf0f0f0fL;
            long l9 = l1 >>> 16 & 0xaaaaL;
            long l10 = (l9 >>> 2 | l9 >>> 1) & 0x33333333L;
            long l11 = (l10 >>> 2 | l10) & 0xf0f0f0fL;
            long l12 = l1 & 0xaaaaL;
            long l13 = (l12 >>> 2 | l12 >>> 1) & 0x33333333L;
            long l14 = (l13 >>> 2 | l13) & 0xf0f0f0fL;
            data[19] = (byte) (i1 + ((int) ((l14 >>> 4 | l14) & 0xff00ffL | (((l11 >>> 4 | l11) & 0xff00ffL)
                    << 8) + (((l8 >>> 4 | l8) & 0xff00ffL) << 16 | ((l5 >>> 4 | l5) & 0xff00ffL) << 24))
                    | 0x3805010) ^ 0xf4538ebf);
            data[20] = 81;
            int i2 = (~KeyVault.class.getName().length() | 0x74a064d5) & 0x3001c964;
            long l15 = KeyVault.class.getName().length() & 0x38d20;
            // a1 comes from LongMix.combine with the spread of l15 and the even-bit constant. Its
            // compacted form plus i2, XORed with a constant, picks the slot written below.
            long a1 = LongMix.combine(4503599627370496L, 5514739056640L,
                    ((((l15 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                    >>> 49 & 0x5555L) << 48) + ((((l15 >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((l15 >>> 8
                    & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 16 | ((l15 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L)), 6148914691236517205L);
            long l16 = a1 >>> 48 & 0xaaaaL;
            long l17 = (l16 >>> 2 | l16 >>> 1) & 0x33333333L;
            long l18 = (l17 >>> 2 | l17) & 0xf0f0f0fL;
            long l19 = a1 >>> 32 & 0xaaaaL;
            long l20 = (l19 >>> 2 | l19 >>> 1) & 0x33333333L;
            long l21 = (l20 >>> 2 | l20) & 0xf0f0f0fL;
            long l22 = a1 >>> 16 & 0xaaaaL;
            long l23 = (l22 >>> 2 | l22 >>> 1) & 0x33333333L;
            long l24 = (l23 >>> 2 | l23) & 0xf0f0f0fL;
            long l25 = a1 & 0xaaaaL;
            long l26 = (l25 >>> 2 | l25 >>> 1) & 0x33333333L;
            long l27 = (l26 >>> 2 | l26) & 0xf0f0f0fL;
            data[i2 + (int) (((l27 >>> 4 | l27) & 0xff00ffL) + (((l24 >>> 4 | l24) & 0xff00ffL) << 8
                    | (((l21 >>> 4 | l21) & 0xff00ffL) << 16 | ((l18 >>> 4 | l18) & 0xff00ffL) << 24)))
                    ^ 0x3433cd71] = -80;
            data[22] = 110;
            data[23] = 101;
            // i3 to i6 mix the name length through negation, OR and XOR. The resulting expression
            // is used as a slot index, so it must fall within 0 to 42.
            int i3 = (~KeyVault.class.getName().length() | 0x1f0b42) & 0x856318;
            int i4 = (KeyVault.class.getName().length() | 0xfe7f9f67) - -25190553 | 0x5080084;
            int i5 = -i3;
            int i6 = i5 | i4;
            data[i6 - i5 * 2 + (i5 ^ i4 ^ i6) ^ 0x58d6384] = -108;
            data[25] = 95;
            data[26] = 89;
            data[27] = 53;
            data[28] = 36;
            data[29] = 0;
            data[30] = -89;
            data[31] = 78;
            data[32] = -78;
            data[33] = 43;
            data[34] = -94;
            data[35] = -25;
            data[36] = -66;
            data[37] = 19;
            data[38] = 96;
            data[39] = 29;
            data[40] = -107;
            data[41] = -29;
            data[42] = 34;
            int i7 = (~KeyVault.class.getName().length() | 0x96480f48) & 0x262842a4;
            int i8 = KeyVault.class.getName().length() & 0x202064a4 | 0x802409;
            int i9 = -i7;
            // The mask length comes from i7 to i9. Indices up to 42 are stored below, so it must
            // be at least 43.
            byte[] mask = new byte[0x26a86686 ^ (~i9 & i8) - (i9 & ~i8)];
            mask[0] = -56;
            mask[1] = 71;
            mask[2] = -128;
            mask[3] = -4;
            mask[4] = -39;
            mask[5] = -121;
            mask[6] = -125;
            mask[7] = -97;
            mask[8] = -89;
            mask[9] = 12;
            int i10 = (~KeyVault.class.getName().length() | 0x4be11f10) & 0x3e841053;
            int length2 = KeyVault.class.getName().length();
            // (length2 | K) - (length2 ^ K) equals length2 & K, because OR minus XOR leaves only
            // the shared bits. With 6 and 3: 7 - 5 = 2, which is 6 & 3.
            mask[10] = (byte) (134527 - (~((length2 | 0x340601c3) - (length2 ^ 0x340601c3)) | 0x20d80) + i10
                    ^ 0x3e861d88);
            mask[11] = -5;
            mask[12] = 39;
            mask[13] = -14;
            mask[14] = -19;
            mask[15] = -33;
            mask[16] = -7;
            mask[17] = 43;
            mask[18] = -52;
            mask[19] = 50;
            mask[20] = 45;
            mask[21] = -79;
            mask[22] = 12;
            mask[23] = 42;
            mask[24] = 64;
            mask[25] = -74;
            mask[26] = 53;
            mask[27] = -126;
            mask[28] = 78;
            mask[29] = 117;
            mask[30] = -124;
            mask[31] = -56;
            mask[32] = -78;
            mask[33] = 111;
            mask[34] = -56;
            mask[35] = 109;
            mask[36] = 4;
            mask[37] = -85;
            mask[38] = -75;
            // l28 is the complemented name length. l29 adds a constant to its spread form, and l42
            // is the compacted int widened to long with sign extension, as in the first clause.
            long l28 = ~KeyVault.class.getName().length();
            long l29 = ((((l28 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((l28 >>> 16 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32)
                    + (((l28 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                    >>> 49 & 0x5555L | (((l28 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 16)) + 6240112653488204202L;
            long l30 = l29 >>> 48 & 0xaaaaL;
            long l31 = (l30 >>> 2 | l30 >>> 1) & 0x33333333L;
            long l32 = (l31 | l31 >>> 2) & 0xf0f0f0fL;
            long l33 = l29 >>> 32 & 0xaaaaL;
            long l34 = (l33 >>> 2 | l33 >>> 1) & 0x33333333L;
            long l35 = (l34 | l34 >>> 2) & 0xf0f0f0fL;
            long l36 = l29 >>> 16 & 0xaaaaL;
            long l37 = (l36 >>> 2 | l36 >>> 1) & 0x33333333L;
            long l38 = (l37 | l37 >>> 2) & 0xf0f0f0fL;
            long l39 = l29 & 0xaaaaL;
            long l40 = (l39 >>> 2 | l39 >>> 1) & 0x33333333L;
            long l41 = (l40 | l40 >>> 2) & 0xf0f0f0fL;
            long l42 = (int) (((l41 | l41 >>> 4) & 0xff00ffL) + ((((l38 | l38 >>> 4) & 0xff00ffL) << 8)
                    + (((l32 | l32 >>> 4) & 0xff00ffL) << 24 | ((l35 | l35 >>> 4) & 0xff00ffL) << 16)));
            // l43 spreads l42 again. i12 is the negated compacted result, and slot 39 takes the
            // low byte of an expression of i11 and i12 XORed with a constant.
            long l43 = 4688247280900259861L + (((((l42 >>> 24 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((l42 >>> 16
                    & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 32) + (((l42 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L | (((l42 >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)));
            long l44 = l43 >>> 48 & 0xaaaaL;
            long l45 = (l44 >>> 2 | l44 >>> 1) & 0x33333333L;
            long l46 = (l45 | l45 >>> 2) & 0xf0f0f0fL;
            long l47 = l43 >>> 32 & 0xaaaaL;
            long l48 = (l47 >>> 2 | l47 >>> 1) & 0x33333333L;
            long l49 = (l48 | l48 >>> 2) & 0xf0f0f0fL;
            long l50 = l43 >>> 16 & 0xaaaaL;
            long l51 = (l50 >>> 2 | l50 >>> 1) & 0x33333333L;
            long l52 = (l51 | l51 >>> 2) & 0xf0f0f0fL;
            long l53 = l43 & 0xaaaaL;
            long l54 = (l53 >>> 2 | l53 >>> 1) & 0x33333333L;
            long l55 = (l54 | l54 >>> 2) & 0xf0f0f0fL;
            int i11 = KeyVault.class.getName().length() & 0x84087240 | 0x808c250;
            int i12 = -(int) (((l55 | l55 >>> 4) & 0xff00ffL) + (((l46 | l46 >>> 4) & 0xff00ffL) << 24
                    | ((l49 | l49 >>> 4) & 0xff00ffL) << 16 | ((l52 | l52 >>> 4) & 0xff00ffL) << 8));
            mask[39] = (byte) (0x9c0cfaa9 ^ (i11 ^ i12) - (i12 & ~i11) * 2);
            mask[40] = 87;
            mask[41] = 110;
            mask[42] = -109;
            // As in the first clause, data must hold the readable bytes after this call, because
            // the String is built from it.
            xorBytes(data, mask);
            Charset charset = StandardCharsets.UTF_8;
            // The interned text and the caught exception go to wrapError. Because it is raised
            // inside the last catch clause, the resulting exception leaves the method unhandled.
            throw wrapError(new String(data, charset).intern(), e);
        }
    }
}
