/*
 * Decides whether a key store comes from one specific security provider by rebuilding the expected
 * provider name at run time and comparing it with the name of the store's provider. The name is
 * built as 15 bytes. Several of their array indices, and one key byte, are computed from the
 * length of this class's fully qualified name. The bytes then go with a key through the inherited
 * transform step and are read as UTF-8. A NullPointerException raised during the check yields
 * false instead of propagating.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;

public abstract class ProviderMatcher
  implements Session2
{
  /**
   * Returns true only when the provider's name equals the decoded string exactly. A null key
   * store, a null provider or a NullPointerException inside the decoding all give false. Because
   * the method is final, subclasses keep this check as written.
   */
  public final boolean matchesProvider(KeyStore keyStore)
  {
    // A null keyStore makes getProvider throw NullPointerException, which the catch below turns
    // into false.
    try
    {
      Provider provider = keyStore.getProvider();
      if (provider != null)
      {
        // Decode the expected provider name, then compare it with the key store's provider
        byte[] nameBytes = new byte[15];
        // maskA and nameLength depend only on the class name length, so renaming the class or
        // moving it to another package changes which slot the next write lands in.
        int maskA = (~ProviderMatcher.class.getName().length() | 0xe91b3d87) & 0x25950030;
        int nameLength = ProviderMatcher.class.getName().length();
        nameBytes[0x25f704b0 ^ (0x4a404b0 & nameLength) + 6423680 - (nameLength & 0x200480) + maskA] = 117;
        nameBytes[1] = -128;
        nameBytes[2] = 31;
        long lengthBits = ProviderMatcher.class.getName().length();
        // Each byte of lengthBits is multiplied and masked so that its bits land in alternate
        // positions of a 16-bit lane. The four lanes are stacked at shifts 48, 32, 16 and 0 before
        // the constant is added.
        long spread = 6148914691236517205L + ((((lengthBits >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((lengthBits >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((lengthBits >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((lengthBits
                & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        // Each group of three lines takes one 16-bit lane and folds neighbouring bits together,
        // first into pairs and then into nibbles, ready to be packed back into bytes in the index
        // expression below.
        long spread3 = spread >>> 48 & 0x5555L;
        long spread3Pairs = (spread3 >>> 1 | spread3) & 0x33333333L;
        long spread3Nibbles = (spread3Pairs >>> 2 | spread3Pairs) & 0xf0f0f0fL;
        long spread2 = spread >>> 32 & 0x5555L;
        long spread2Pairs = (spread2 >>> 1 | spread2) & 0x33333333L;
        long spread2Nibbles = (spread2Pairs >>> 2 | spread2Pairs) & 0xf0f0f0fL;
        long spread1 = spread >>> 16 & 0x5555L;
        long spread1Pairs = (spread1 >>> 1 | spread1) & 0x33333333L;
        long spread1Nibbles = (spread1Pairs >>> 2 | spread1Pairs) & 0xf0f0f0fL;
        long spread0 = spread & 0x5555L;
        long spread0Pairs = (spread0 | spread0 >>> 1) & 0x33333333L;
        long spread0Nibbles = (spread0Pairs | spread0Pairs >>> 2) & 0xf0f0f0fL;
        int nameLength2 = ProviderMatcher.class.getName().length();
        int maskB = nameLength2 + 1242562596 - (nameLength2 | 0x4a100024);
        // The index combines maskB, the class name length and the packed lanes. An out-of-range
        // result throws ArrayIndexOutOfBoundsException, which the catch does not handle.
        nameBytes[0xfe198036 ^ (ProviderMatcher.class.getName().length() & ~maskB & 0x48098010) + 1208582160 + maskB
                - (0x48098010 & (ProviderMatcher.class.getName().length() | maskB)) + (((int) ((spread0Nibbles | spread0Nibbles >>> 4) & 0xff00ffL
                | (((spread1Nibbles >>> 4 | spread1Nibbles) & 0xff00ffL) << 8)
                + (((spread2Nibbles >>> 4 | spread2Nibbles) & 0xff00ffL) << 16 | ((spread3Nibbles >>> 4 | spread3Nibbles) & 0xff00ffL) << 24)) | 0xf4649343)
                & 0xb6100025)] = 110;
        // seed goes through the same lane spreading and folding as lengthBits, and the packed
        // result is used directly as the next index.
        long seed = (0x22900b10 & -1476486499 - (~~ProviderMatcher.class.getName().length() | 0xa7fe9a9e))
                + (ProviderMatcher.class.getName().length() & 0x405810c | 0x405c02c);
        long seedSpread = 293931418302874944L + ((((seed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((seed >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((seed
                & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long seedSpread3 = seedSpread >>> 48 & 0x5555L;
        long seedSpread3Pairs = (seedSpread3 | seedSpread3 >>> 1) & 0x33333333L;
        long seedSpread3Nibbles = (seedSpread3Pairs | seedSpread3Pairs >>> 2) & 0xf0f0f0fL;
        long seedSpread2 = seedSpread >>> 32 & 0x5555L;
        long seedSpread2Pairs = (seedSpread2 | seedSpread2 >>> 1) & 0x33333333L;
        long seedSpread2Nibbles = (seedSpread2Pairs | seedSpread2Pairs >>> 2) & 0xf0f0f0fL;
        long seedSpread1 = seedSpread >>> 16 & 0x5555L;
        long seedSpread1Pairs = (seedSpread1 | seedSpread1 >>> 1) & 0x33333333L;
        long seedSpread1Nibbles = (seedSpread1Pairs | seedSpread1Pairs >>> 2) & 0xf0f0f0fL;
        long seedSpread0 = seedSpread & 0x5555L;
        long seedSpread0Pairs = (seedSpread0 | seedSpread0 >>> 1) & 0x33333333L;
        long seedSpread0Nibbles = (seedSpread0Pairs | seedSpread0Pairs >>> 2) & 0xf0f0f0fL;
        nameBytes[(int) (((seedSpread1Nibbles | seedSpread1Nibbles >>> 4) & 0xff00ffL) << 8
                | (((seedSpread2Nibbles | seedSpread2Nibbles >>> 4) & 0xff00ffL) << 16) + (((seedSpread3Nibbles | seedSpread3Nibbles >>> 4) & 0xff00ffL) << 24)
                | (seedSpread0Nibbles | seedSpread0Nibbles >>> 4) & 0xff00ffL)] = -93;
        nameBytes[5] = -22;
        nameBytes[6] = -33;
        nameBytes[7] = 47;
        // Like the other computed indices, this one moves if the class name length changes.
        nameBytes[(~ProviderMatcher.class.getName().length() | 0xcf9ceffd) + 811849223
                + (ProviderMatcher.class.getName().length() & 0xf2631002 | 0xc2000108) ^ 0xf263d706] = -93;
        nameBytes[9] = 74;
        nameBytes[10] = 6;
        nameBytes[11] = -66;
        nameBytes[12] = 40;
        nameBytes[13] = -25;
        nameBytes[14] = -16;
        // These three masks feed only the fifteenth key byte, which gives the key the same length
        // as nameBytes.
        int keyMaskA = (-1 - ProviderMatcher.class.getName().length() | 0xedffbff7) - -304267791;
        int keyMaskB = ProviderMatcher.class.getName().length() & 0x12014c08;
        int keyMaskC = (ProviderMatcher.class.getName().length() & ~keyMaskB & 0x80050cc0) - 2147152704 + keyMaskB
                - ((ProviderMatcher.class.getName().length() | keyMaskB) & 0x80050cc0);
        // nameBytes is read again afterwards, so the decoded name depends on transform changing
        // that array in place.
        transform(nameBytes, new byte[] { 88, 0, -11, -94, 40, -79, 53, -39, 34, 65, 43, 84, 71, -107,
                (byte) (0x6dd8315b ^ (keyMaskC | keyMaskA) - (ProviderMatcher.class.getName().length() & ~keyMaskA & keyMaskC)
                + ((keyMaskA | ProviderMatcher.class.getName().length()) & keyMaskC)) });
        // Bytes that are not valid UTF-8 decode to replacement characters instead of throwing, so
        // a wrong key still yields a string that simply fails to match.
        Charset charset = StandardCharsets.UTF_8;
        String decoded = new String(nameBytes, charset);
        // Interning leaves the content unchanged, and equals compares content, so the result is
        // the same either way.
        String interned = decoded.intern();
        String providerName = provider.getName();
        boolean matches = interned.equals(providerName);
        return matches;
      }
    }
    catch (NullPointerException ignored) {}
    // Reached when the provider is null or a NullPointerException was caught.
    return false;
  }
}
