/*
 * Resolves a package's ApplicationInfo through the context's PackageManager and provides mixBytes,
 * which rewrites a byte array in place using a key array. Both methods loop over a switch on an
 * int state: each case performs one step, assigns the next state and continues, with locals
 * carrying data between steps. findApplicationInfo first runs mixBytes on two embedded arrays,
 * then fetches the manager, picks the flags overload by SDK level, and routes success and
 * NameNotFoundException alike into one return case. Many constants derive from the length of this
 * class's binary name, so renaming or moving the class changes them.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class AppInfoLookup {
    public static final AppInfoLookup INSTANCE = new AppInfoLookup();

    // Flattened state machine: returns null when there is no package manager or the package is not found.
    public static final ApplicationInfo findApplicationInfo(Context context, String packageName) {
        // The state sequence is fixed: -159659613 runs the two mixBytes decodings, 1929302411
        // fetches the manager, 815985958 chooses the API path, 2118679764 or -1815790126 performs
        // the lookup, 661458524 copies info into value, and -1286622647 returns value; 984738943
        // returns null directly.
        int state = -159659613;
        // value is the hand-off slot between steps: it holds the PackageManager on the way into
        // the lookup cases, and the ApplicationInfo, or null after a failure, on the way to the
        // return case.
        Object value = null;
        ApplicationInfo info = null;
        PackageManager manager = null;
        while (true) {
            // Both labelled blocks end at the assignment of -1969274609 below the switch, so break
            // caught and break failed are the failure exits: they skip the success hand-off and
            // lead to a null return.
            failed: {
                caught: {
                    PackageManager.NameNotFoundException failure;
                    switch (state) {
                        // Clearing value here is what makes a NameNotFoundException yield null,
                        // because value still holds the PackageManager when the lookup throws and
                        // the return case casts it to ApplicationInfo.
                        case -1969274609:
                            state = -1286622647;
                            value = null;
                            continue;
                        case -1815790126:
                            try {
                                // Pre-API-33 path; value holds the manager that state 815985958
                                // placed there.
                                PackageManager currentManager = (PackageManager) value;
                                long nameLength = AppInfoLookup.class.getName().length();
                                // 72340172838076673 is 0x0101010101010101 and 72624976668147841 is
                                // 0x0102040810204081; multiplying a byte by the first, masking
                                // with 0x8040201008040201, multiplying by the second, shifting
                                // right 49 and masking 0x5555 spreads its eight bits into the even
                                // positions of a 16-bit lane. The four bytes of nameLength fill
                                // lanes at bits 0, 16, 32 and 48, and a 64-bit constant is added
                                // to the whole word.
                                long mixed = 6148914691236517205L + (((((nameLength >>> 24 & 0xffL) * 72340172838076673L
                                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((nameLength
                                        >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                                        >>> 49 & 0x5555L) << 32) + ((((nameLength >>> 8 & 0xffL) * 72340172838076673L
                                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((nameLength
                                        & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                        & 0x5555L)));
                                // Each lane is masked to its even bits and folded back by the
                                // shift-or steps (pairs, then nibbles, then bytes) into one byte,
                                // undoing the spread; the four bytes are reassembled below at
                                // shifts 0, 8, 16 and 24, so the addition's carries reach the
                                // result.
                                long bits3 = mixed >>> 48 & 0x5555L;
                                long pairs3 = (bits3 >>> 1 | bits3) & 0x33333333L;
                                long nibbles3 = (pairs3 >>> 2 | pairs3) & 0xf0f0f0fL;
                                long bits2 = mixed >>> 32 & 0x5555L;
                                long pairs2 = (bits2 >>> 1 | bits2) & 0x33333333L;
                                long nibbles2 = (pairs2 >>> 2 | pairs2) & 0xf0f0f0fL;
                                long bits1 = mixed >>> 16 & 0x5555L;
                                long pairs1 = (bits1 >>> 1 | bits1) & 0x33333333L;
                                long nibbles1 = (pairs1 >>> 2 | pairs1) & 0xf0f0f0fL;
                                long bits0 = mixed & 0x5555L;
                                long pairs0 = (bits0 >>> 1 | bits0) & 0x33333333L;
                                long nibbles0 = (pairs0 >>> 2 | pairs0) & 0xf0f0f0fL;
                                // flagsBase and flagsOffset together produce the int flags handed
                                // to getApplicationInfo, so on this path the flags depend on the
                                // class name's length.
                                int flagsBase = (AppInfoLookup.class.getName().length() | 0xbdf7f5ef) + 1107823121 | 0x63180a00;
                                int flagsOffset = -(((int) (((nibbles0 | nibbles0 >>> 4) & 0xff00ffL) + ((((nibbles1 >>> 4 | nibbles1) & 0xff00ffL)
                                        << 8) + ((((nibbles2 >>> 4 | nibbles2) & 0xff00ffL) << 16)
                                        + (((nibbles3 >>> 4 | nibbles3) & 0xff00ffL) << 24)))) | 0xfdf6701) & 0x4432510);
                                // On success the break leaves the switch for the shared step that
                                // moves to state 661458524; on NameNotFoundException break caught
                                // leads to the null return.
                                info = currentManager.getApplicationInfo(packageName, 0x675b2f10 ^ (~flagsOffset & flagsBase) * 2 - (flagsBase ^ flagsOffset));
                                break;
                            } catch (PackageManager.NameNotFoundException ex) {
                                failure = ex;
                                break caught;
                            }
                        // Reached after value has been overwritten with info or with null; if
                        // value still held the PackageManager this cast would throw
                        // ClassCastException.
                        case -1286622647:
                            return (ApplicationInfo) value;
                        case -159659613:
                            {
                                // Decodes two embedded byte strings; the results are not kept.
                                byte[] encodedFirst = {108, 37, -61, -74, -18, 2, 45};
                                // seedMask and seedMixed repeat the spread-and-add pattern, and
                                // its output then goes through a second round whose result becomes
                                // the length of keyFirst.
                                int classNameLength = AppInfoLookup.class.getName().length();
                                int seedMask = (0x799b9a77 | ~classNameLength - classNameLength + classNameLength) & 0x46804306;
                                long seedLength = AppInfoLookup.class.getName().length();
                                long seedMixed = 5647366951600128L + ((((seedLength >>> 24 & 0xffL) * 72340172838076673L
                                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((seedLength
                                        >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                                        >>> 49 & 0x5555L) << 32 | ((((seedLength >>> 8 & 0xffL) * 72340172838076673L
                                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((seedLength
                                        & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                        & 0x5555L)));
                                // This gather uses the 0xaaaa mask with an extra one-bit shift, so
                                // it compacts the odd bits of each lane rather than the even ones.
                                long seedBits3 = seedMixed >>> 48 & 0xaaaaL;
                                long seedPairs3 = (seedBits3 >>> 2 | seedBits3 >>> 1) & 0x33333333L;
                                long seedNibbles3 = (seedPairs3 >>> 2 | seedPairs3) & 0xf0f0f0fL;
                                long seedBits2 = seedMixed >>> 32 & 0xaaaaL;
                                long seedPairs2 = (seedBits2 >>> 2 | seedBits2 >>> 1) & 0x33333333L;
                                long seedNibbles2 = (seedPairs2 >>> 2 | seedPairs2) & 0xf0f0f0fL;
                                long seedBits1 = seedMixed >>> 16 & 0xaaaaL;
                                long seedPairs1 = (seedBits1 >>> 2 | seedBits1 >>> 1) & 0x33333333L;
                                long seedNibbles1 = (seedPairs1 >>> 2 | seedPairs1) & 0xf0f0f0fL;
                                long seedBits0 = seedMixed & 0xaaaaL;
                                long seedPairs0 = (seedBits0 >>> 2 | seedBits0 >>> 1) & 0x33333333L;
                                long seedNibbles0 = (seedPairs0 >>> 2 | seedPairs0) & 0xf0f0f0fL;
                                long sizeSeed = seedMask + ((int) ((seedNibbles0 >>> 4 | seedNibbles0) & 0xff00ffL | (((seedNibbles1 >>> 4 | seedNibbles1) & 0xff00ffL)
                                        << 8)
                                        + (((seedNibbles2 >>> 4 | seedNibbles2) & 0xff00ffL) << 16 | ((seedNibbles3 >>> 4 | seedNibbles3) & 0xff00ffL) << 24))
                                        | 0x683400);
                                long sizeMixed = 1158643638349398100L + ((((sizeSeed >>> 24 & 0xffL) * 72340172838076673L
                                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((sizeSeed
                                        >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                                        >>> 49 & 0x5555L) << 32) + (((((sizeSeed >>> 8 & 0xffL) * 72340172838076673L
                                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((sizeSeed
                                        & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                        & 0x5555L)));
                                long sizeBits3 = sizeMixed >>> 48 & 0x5555L;
                                long sizePairs3 = (sizeBits3 >>> 1 | sizeBits3) & 0x33333333L;
                                long sizeNibbles3 = (sizePairs3 >>> 2 | sizePairs3) & 0xf0f0f0fL;
                                long sizeBits2 = sizeMixed >>> 32 & 0x5555L;
                                long sizePairs2 = (sizeBits2 >>> 1 | sizeBits2) & 0x33333333L;
                                long sizeNibbles2 = (sizePairs2 >>> 2 | sizePairs2) & 0xf0f0f0fL;
                                long sizeBits1 = sizeMixed >>> 16 & 0x5555L;
                                long sizePairs1 = (sizeBits1 >>> 1 | sizeBits1) & 0x33333333L;
                                long sizeNibbles1 = (sizePairs1 >>> 2 | sizePairs1) & 0xf0f0f0fL;
                                long sizeBits0 = sizeMixed & 0x5555L;
                                long sizePairs0 = (sizeBits0 >>> 1 | sizeBits0) & 0x33333333L;
                                long sizeNibbles0 = (sizePairs0 >>> 2 | sizePairs0) & 0xf0f0f0fL;
                                // keyFirst must come out at least 8 long, since indices 0 to 7 are
                                // assigned next; a shorter length throws
                                // ArrayIndexOutOfBoundsException and a negative one
                                // NegativeArraySizeException, both before mixBytes runs.
                                byte[] keyFirst = new byte[(int) (((sizeNibbles0 >>> 4 | sizeNibbles0) & 0xff00ffL) + ((((sizeNibbles1 >>> 4 | sizeNibbles1)
                                        & 0xff00ffL) << 8) + (((sizeNibbles2 >>> 4 | sizeNibbles2) & 0xff00ffL) << 16
                                        | ((sizeNibbles3 >>> 4 | sizeNibbles3) & 0xff00ffL) << 24)))];
                                keyFirst[0] = 107;
                                keyFirst[1] = 120;
                                keyFirst[2] = 35;
                                keyFirst[3] = 96;
                                keyFirst[4] = -117;
                                keyFirst[5] = 122;
                                keyFirst[6] = 89;
                                keyFirst[7] = -2;
                                // For this 7-byte array mixBytes rewrites one 4-byte word at
                                // offset 0, then reads the tail bytes at indices 4, 5 and 6 one at
                                // a time.
                                mixBytes(encodedFirst, keyFirst);
                                Charset charset = StandardCharsets.UTF_8;
                                // The String(byte[], Charset) constructor replaces malformed UTF-8
                                // sequences instead of throwing, so this step cannot fail on the
                                // rewritten bytes.
                                new String(encodedFirst, charset).intern();
                                // firstMask and the odd-bit gather below produce the first element
                                // of encodedSecond, so that byte also depends on the class name
                                // length.
                                int firstMask = (~AppInfoLookup.class.getName().length() | 0xd64aea1b) & 0x220496e;
                                long firstLength = AppInfoLookup.class.getName().length();
                                long firstMixed = 4629704900882797584L + ((((firstLength >>> 24 & 0xffL) * 72340172838076673L
                                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((firstLength
                                        >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                                        >>> 49 & 0x5555L) << 32) + (((((firstLength >>> 8 & 0xffL) * 72340172838076673L
                                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((firstLength
                                        & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                        & 0x5555L)));
                                long firstBits3 = firstMixed >>> 48 & 0xaaaaL;
                                long firstPairs3 = (firstBits3 >>> 2 | firstBits3 >>> 1) & 0x33333333L;
                                long firstNibbles3 = (firstPairs3 >>> 2 | firstPairs3) & 0xf0f0f0fL;
                                long firstBits2 = firstMixed >>> 32 & 0xaaaaL;
                                long firstPairs2 = (firstBits2 >>> 2 | firstBits2 >>> 1) & 0x33333333L;
                                long firstNibbles2 = (firstPairs2 >>> 2 | firstPairs2) & 0xf0f0f0fL;
                                long firstBits1 = firstMixed >>> 16 & 0xaaaaL;
                                long firstPairs1 = (firstBits1 >>> 2 | firstBits1 >>> 1) & 0x33333333L;
                                long firstNibbles1 = (firstPairs1 >>> 2 | firstPairs1) & 0xf0f0f0fL;
                                long firstBits0 = firstMixed & 0xaaaaL;
                                long firstPairs0 = (firstBits0 >>> 2 | firstBits0 >>> 1) & 0x33333333L;
                                long firstNibbles0 = (firstPairs0 >>> 2 | firstPairs0) & 0xf0f0f0fL;
                                // fourthByte is another length-dependent element; only its low 8
                                // bits survive the (byte) cast in the array initializer.
                                int partHigh = (~AppInfoLookup.class.getName().length() | 0x61d133f6) & 0x3e9d8440;
                                int partLow = AppInfoLookup.class.getName().length() & 0x1e0c8405;
                                int fourthByte = partHigh + ~((AppInfoLookup.class.getName().length() | 0xfffff5f8 | partLow)
                                        - (partLow | AppInfoLookup.class.getName().length() & 0xa07)) ^ 0xc16271da;
                                int invertedLength = ~AppInfoLookup.class.getName().length();
                                // encodedSecond has 11 elements, matching keySecond; the first,
                                // fourth and seventh are computed at run time and truncated to a
                                // byte.
                                byte[] encodedSecond = {(byte) (firstMask + ((int) ((firstNibbles0 >>> 4 | firstNibbles0) & 0xff00ffL | (((firstNibbles1 >>> 4 | firstNibbles1)
                                        & 0xff00ffL) << 8) + (((firstNibbles2 >>> 4 | firstNibbles2) & 0xff00ffL) << 16
                                        | ((firstNibbles3 >>> 4 | firstNibbles3) & 0xff00ffL) << 24)) | 0x88070200) ^ 0x75d8b48f), 46, 59,
                                        (byte) fourthByte, 12, -30,
                                        (byte) (0x669bcc77 ^ 4203199
                                        - (~(AppInfoLookup.class.getName().length() & 0x88600122) | 0x4022c0)
                                        + ((0x71441cdc | invertedLength) - 1725689550 - (invertedLength | 0xf9641dfe))), -94, -82, 13, -19};
                                // keySecond is filled one slot at a time; two slots take indices
                                // computed at run time, and an index outside 0 to 10 would throw
                                // ArrayIndexOutOfBoundsException before decoding.
                                byte[] keySecond = new byte[11];
                                keySecond[0] = -11;
                                keySecond[1] = 97;
                                keySecond[2] = -18;
                                // slotLength starts from the complement of the name length, and
                                // its constant is added after the spread rather than before, but
                                // the gather is the same odd-bit variant.
                                long slotLength = ~AppInfoLookup.class.getName().length();
                                long slotMixed = ((((slotLength >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                        * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((slotLength >>> 16 & 0xffL)
                                        * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                        & 0x5555L) << 32) + ((((slotLength >>> 8 & 0xffL) * 72340172838076673L
                                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((slotLength
                                        & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                        & 0x5555L)) + -6171714443543992679L;
                                long slotBits3 = slotMixed >>> 48 & 0xaaaaL;
                                long slotPairs3 = (slotBits3 >>> 2 | slotBits3 >>> 1) & 0x33333333L;
                                long slotNibbles3 = (slotPairs3 >>> 2 | slotPairs3) & 0xf0f0f0fL;
                                long slotBits2 = slotMixed >>> 32 & 0xaaaaL;
                                long slotPairs2 = (slotBits2 >>> 2 | slotBits2 >>> 1) & 0x33333333L;
                                long slotNibbles2 = (slotPairs2 >>> 2 | slotPairs2) & 0xf0f0f0fL;
                                long slotBits1 = slotMixed >>> 16 & 0xaaaaL;
                                long slotPairs1 = (slotBits1 >>> 2 | slotBits1 >>> 1) & 0x33333333L;
                                long slotNibbles1 = (slotPairs1 >>> 2 | slotPairs1) & 0xf0f0f0fL;
                                long slotBits0 = slotMixed & 0xaaaaL;
                                long slotPairs0 = (slotBits0 >>> 2 | slotBits0 >>> 1) & 0x33333333L;
                                long slotNibbles0 = (slotPairs0 >>> 2 | slotPairs0) & 0xf0f0f0fL;
                                keySecond[((int) (((slotNibbles0 >>> 4 | slotNibbles0) & 0xff00ffL) + (((slotNibbles1 >>> 4 | slotNibbles1) & 0xff00ffL) << 8
                                        | (((slotNibbles2 >>> 4 | slotNibbles2) & 0xff00ffL) << 16 | ((slotNibbles3 >>> 4 | slotNibbles3) & 0xff00ffL) << 24)))
                                        & 0x1e8012) + (AppInfoLookup.class.getName().length() & 0x281008 | 0x20184d) ^ 0x3e985c] = 80;
                                keySecond[4] = 9;
                                keySecond[5] = -73;
                                keySecond[6] = 82;
                                keySecond[7] = 18;
                                // lastBase and lastMask feed KeyIndexMath, whose result picks the
                                // slot that receives -49.
                                int lastBase = (~AppInfoLookup.class.getName().length() | 0xffbfffff) + 1548746789;
                                long lastLength = AppInfoLookup.class.getName().length();
                                long lastMixed = 1213878016933888L + (((((lastLength >>> 24 & 0xffL) * 72340172838076673L
                                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((lastLength
                                        >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                                        >>> 49 & 0x5555L) << 32) + (((((lastLength >>> 8 & 0xffL) * 72340172838076673L
                                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((lastLength
                                        & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                        & 0x5555L))));
                                long lastBits3 = lastMixed >>> 48 & 0xaaaaL;
                                long lastPairs3 = (lastBits3 >>> 2 | lastBits3 >>> 1) & 0x33333333L;
                                long lastNibbles3 = (lastPairs3 >>> 2 | lastPairs3) & 0xf0f0f0fL;
                                long lastBits2 = lastMixed >>> 32 & 0xaaaaL;
                                long lastPairs2 = (lastBits2 >>> 2 | lastBits2 >>> 1) & 0x33333333L;
                                long lastNibbles2 = (lastPairs2 >>> 2 | lastPairs2) & 0xf0f0f0fL;
                                long lastBits1 = lastMixed >>> 16 & 0xaaaaL;
                                long lastPairs1 = (lastBits1 >>> 2 | lastBits1 >>> 1) & 0x33333333L;
                                long lastNibbles1 = (lastPairs1 >>> 2 | lastPairs1) & 0xf0f0f0fL;
                                long lastBits0 = lastMixed & 0xaaaaL;
                                long lastPairs0 = (lastBits0 >>> 2 | lastBits0 >>> 1) & 0x33333333L;
                                long lastNibbles0 = (lastPairs0 >>> 2 | lastPairs0) & 0xf0f0f0fL;
                                int lastMask = lastBase + ((int) ((((lastNibbles1 >>> 4 | lastNibbles1) & 0xff00ffL) << 8) + ((((lastNibbles2 >>> 4 | lastNibbles2)
                                        & 0xff00ffL) << 16) + (((lastNibbles3 >>> 4 | lastNibbles3) & 0xff00ffL) << 24))
                                        | 0xff00ffL & (lastNibbles0 >>> 4 | lastNibbles0)) | 0x2828682);
                                keySecond[KeyIndexMath.compute(0x5ed286ae | ~lastMask, 2, 1590855342 - lastMask, 2)] = -49;
                                keySecond[9] = 96;
                                keySecond[10] = -120;
                                // For 11 bytes mixBytes rewrites words at offsets 0 and 4, then
                                // handles tail bytes at indices 8, 9 and 10.
                                mixBytes(encodedSecond, keySecond);
                                new String(encodedSecond, charset).intern();
                                // Decoding is finished; the next step fetches the package manager.
                                state = 1929302411;
                                continue;
                            }
                        // Success hand-off: info moves into value, and 894188916 matches no case,
                        // so the default branch forwards it to the return case.
                        case 661458524:
                            state = 894188916;
                            value = info;
                            continue;
                        case 815985958:
                            try {
                                if (false) {
                                    throw (PackageManager.NameNotFoundException) null;
                                }
                                // API 33 and later take ApplicationInfoFlags instead of an int
                                state = Build.VERSION.SDK_INT >= 33 ? 2118679764 : -1815790126;
                                // value carries the non-null manager into whichever lookup case
                                // the SDK check chose.
                                value = manager;
                                continue;
                            } catch (PackageManager.NameNotFoundException ex) {
                                value = manager;
                                break failed;
                            }
                        // Reached when Context.getPackageManager() returned null; no lookup is
                        // attempted.
                        case 984738943:
                            return null;
                        case 1929302411:
                            try {
                                if (false) {
                                    throw (PackageManager.NameNotFoundException) null;
                                }
                                // A null context throws NullPointerException here, and it
                                // propagates because only NameNotFoundException is caught.
                                manager = context.getPackageManager();
                                state = manager == null ? 984738943 : 815985958;
                                continue;
                            } catch (PackageManager.NameNotFoundException ex) {
                                failure = ex;
                                break caught;
                            }
                        case 2118679764:
                            try {
                                // API 33 and later path; ApplicationInfoFlags.of(0L) requests no
                                // extra flags, and success or NameNotFoundException is routed
                                // exactly as on the int-flags path.
                                info = ((PackageManager) value)
                                        .getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0L));
                                break;
                            } catch (PackageManager.NameNotFoundException ex) {
                                failure = ex;
                                break caught;
                            }
                        // Catches any state without a case, including 894188916 from the success
                        // hand-off, and sends it to the return case.
                        default:
                            state = -1286622647;
                            continue;
                    }
                    // Shared step reached by the break of a successful lookup case; it moves to
                    // the hand-off state 661458524.
                    try {
                        if (false) {
                            throw (PackageManager.NameNotFoundException) null;
                        }
                        state = 661458524;
                        continue;
                    } catch (PackageManager.NameNotFoundException ex) {
                        failure = ex;
                    }
                }
            }
            // Reached by the break caught and break failed exits; the next iteration clears value
            // and then returns null.
            state = -1969274609;
        }
    }

    // Flattened state machine: rewrites src in place using dst, four bytes at a time, then the remaining bytes.
    public static void mixBytes(byte[] src, byte[] dst) {
        // input and dataBytes alias src and keyBytes aliases dst, so every write lands in the
        // caller's arrays; dataBytes and keyBytes stay null until the setup case binds them.
        byte[] input = src;
        byte[] keyBytes = null;
        // tailPos is the distance from the end of the current tail byte (3, 2 or 1), tailNext the
        // value it takes next, and offset the start of the current 4-byte word.
        int tailPos = 0;
        int offset = 0;
        int tailNext = 0;
        // Initial state: rotating -894652659 (0xCAACAF0D) right by 8 gives 0x0DCAACAF, adding
        // 0x56E7650F gives 0x64B211BE, and XOR with 0x557EE643 gives 0x31CCF7FD, which is
        // 835516413, the setup case.
        int state = -894652659;
        byte[] dataBytes = null;
        while (true) {
            // scrambled equals state shifted left by 24 whatever bit 24 holds, and shifted is
            // state moved right by 8 with zero fill; their bits never overlap, so combined, their
            // OR, is state rotated right by 8.
            int scrambled = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int combined = shifted + scrambled - (shifted & scrambled);
            // dispatch is combined plus 0x56E7650F, written as XOR plus twice the AND.
            int dispatch = (combined ^ 0x56e7650f) + (combined & 0x56e7650f) * 2;
            // Per-iteration defaults: a case that continues without assigning state goes to
            // 1298988808, which selects the tail check 172635213, and nextState falls back to
            // 145880015, which selects the tail setup 1888416065.
            int nextState = 145880015;
            state = 1298988808;
            int flag = 1;
            // The selector reduces to dispatch XOR 0x557EE643, because 1434379843 equals
            // 0x557EE643 and x - m + 2(~x & m) is x ^ m.
            switch (dispatch - 1434379843 + (~dispatch & 0x557ee643) * 2) {
                case -1970406716:
                    {
                        // Selected by state 196573321. Both index expressions reduce to length -
                        // tailPos, so current and following are the same key byte, and the stored
                        // value, following plus current, doubles that byte modulo 256 inside dst.
                        int length = dataBytes.length;
                        int negTail = 0 - tailPos;
                        int invNegTail = ~negTail;
                        int target = (length | negTail) - (0x23ed3929 & invNegTail & length) + ((negTail | 0x23ed3929) & length);
                        byte current = keyBytes[target];
                        int dataLength = dataBytes.length;
                        byte following = keyBytes[(dataLength ^ invNegTail) + (negTail | dataLength) * 2 + 1];
                        int negCurrent = 0 - (byte) current;
                        keyBytes[target] = (byte) ((byte) (2 * (byte) (following & ~negCurrent)) - (byte) (following ^ negCurrent));
                        state = -34715366;
                        continue;
                    }
                case -1882653318:
                    {
                        // top works out to offset + 3 and third to offset + 2 whenever offset is a
                        // multiple of 4, which holds because offset starts at 0 and grows by 4;
                        // second comes from WordOffsetMath.
                        int top = offset - 1 - (offset | 0xfffffffc);
                        byte keyTop = (byte) keyBytes[top];
                        // keyTopShifted is the sign-extended key byte shifted left by 24, and
                        // keyThirdShifted is the unsigned byte shifted left by 16, since bit 16 of
                        // a value from 0 to 255 is clear.
                        int keyTopShifted = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                        int third = offset + 3 + (-1 - offset | 0xfffffffd);
                        int keyThird = keyBytes[third] & 0xff;
                        int keyThirdShifted = keyThird * (~keyThird & 0x10000);
                        // keyHigh is the OR of the two disjoint shifted bytes; the next two steps
                        // OR in the second byte at bit 8 and the byte at offset at bit 0, giving
                        // keyWord as a little-endian word of key bytes.
                        int keyHigh = ~((~keyThirdShifted | 0x45bca602 | keyTopShifted) - (keyThirdShifted & 0x45bca602 | keyTopShifted));
                        int second = WordOffsetMath.compute(0x29123d34 & offset, offset, 1, 0x29123d35 & offset);
                        int keySecond = keyBytes[second] & 0xff;
                        int keyUpper = (~keyHigh & keySecond * (~keySecond & 0x100)) + keyHigh;
                        int keyWord = keyUpper - 1 - (~(keyBytes[offset] & 0xff) | keyUpper);
                        // dataWord is assembled the same way from the data bytes at the same four
                        // indices.
                        byte dataTop = (byte) dataBytes[top];
                        int dataTopShifted = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (0xfeffffff & dataTop) * (~dataTop & 0x1000000);
                        int dataThird = dataBytes[third] & 0xff;
                        int dataThirdShifted = dataThird * (~dataThird & 0x10000);
                        int dataHigh = ~((dataTopShifted | (~dataThirdShifted | 0xe56f6087)) - (dataThirdShifted & 0xe56f6087 | dataTopShifted));
                        int dataSecond = dataBytes[second] & 0xff;
                        int dataSecondShifted = dataSecond * (~dataSecond & 0x100);
                        int dataFirst = dataBytes[offset] & 0xff;
                        int dataWord = (dataSecondShifted + dataHigh - (dataSecondShifted & dataHigh) & ~dataFirst) + dataFirst;
                        double keyAsDouble = keyWord;
                        // Every comparison with NaN is false, so the ternary gives 1, 1 >>> 31 is
                        // 0, and keyShifted equals keyWord.
                        int keyShifted = keyWord << ((keyAsDouble < Double.NaN ? -1 : keyAsDouble == Double.NaN ? 0 : 1) >>> 31);
                        // mixedWord is keyWord XOR dataWord, written as the sum minus twice the
                        // AND.
                        int mixedWord = keyShifted + dataWord - (keyShifted & dataWord) * 2;
                        // result applies a further fixed transform with two constants; its four
                        // bytes are then written back low byte first over the word just read.
                        int result = 659933421 - (mixedWord & 2 | -1983400303 - mixedWord);
                        dataBytes[offset] = (byte) result;
                        dataBytes[second] = (byte) (result >>> 8);
                        dataBytes[third] = (byte) (result >>> 16);
                        dataBytes[top] = (byte) (result >>> 24);
                        // offset advances by 4, since XOR plus twice the AND is plain addition.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = dataBytes.length;
                        int negRemainder = 0 - dataBytes.length % 4;
                        long offsetLong = offset;
                        // wordLimit is length minus length % 4, the end of the last whole word;
                        // for 11 bytes it is 8, so words start at 0 and 4 and the loop leaves once
                        // offset reaches 8.
                        long wordLimit = (length ^ negRemainder) + (length & negRemainder) * 2;
                        int more = (offsetLong < wordLimit ? -1 : offsetLong == wordLimit ? 0 : 1) >>> 31 & 1;
                        // While a whole word remains the state goes back to -826922365, which
                        // selects this same case; otherwise nextState 145880015 leads to the tail
                        // setup.
                        if (more != 0) {
                            nextState = 196573321;
                        }
                        if (more != 0) {
                            state = -826922365;
                            continue;
                        }
                        state = nextState;
                        continue;
                    }
                // Reached through state -518432968, which the assignment after the switch sets
                // whenever a case breaks.
                case -625567707:
                    return;
                case 172635213:
                    {
                        // Reads the key byte at length - tailNext, so dst must cover every index
                        // the tail touches; the NaN comparison always yields 1, so flag stays 1
                        // and the next state is -34715366, the tail step.
                        int length = dataBytes.length;
                        int negTailNext = 0 - tailNext;
                        double keyValue = (byte) keyBytes[(length ^ negTailNext) + (length & negTailNext) * 2];
                        if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -34715366;
                        } else {
                            state = 196573321;
                        }
                        tailPos = tailNext;
                        continue;
                    }
                case 614184219:
                    {
                        int length = dataBytes.length;
                        int negTail = 0 - tailPos;
                        // step comes from TailStepMath and only feeds the TailIndexMath call that
                        // picks the write index.
                        int step = TailStepMath.compute(negTail, -4, 1, length);
                        int lengthForData = dataBytes.length;
                        // Both reads use index length - tailPos, so with three tail bytes in an
                        // 11-byte array the steps read indices 8, 9 and 10 in turn.
                        byte dataByte = dataBytes[(lengthForData ^ negTail) + (lengthForData & negTail) * 2];
                        int lengthForKey = dataBytes.length;
                        int tail = 0 - negTail;
                        byte keyByte = keyBytes[(~tail & lengthForKey) * 2 - (lengthForKey ^ tail)];
                        // The stored byte is key XOR data, again written as the sum minus twice
                        // the AND; the target index is whatever TailIndexMath returns.
                        dataBytes[TailIndexMath.compute(0, length & 2 | step, negTail * 3, 1)] = (byte) ((byte) ((byte) keyByte + (byte) dataByte)
                                - (byte) ((byte) (keyByte & dataByte) * 2));
                        // 0xEBDA5001 and 0x1425AFFE cover complementary bits and sum to
                        // 0xFFFFFFFF, so tailNext is tailPos - 1.
                        tailNext = (0xebda5001 | tailPos) + (0x1425affe | tailPos);
                        long tailLong = tailPos;
                        // At tailPos 1 the break ends the loop, and the assignment after the
                        // switch replaces the state set here with -518432968; otherwise continue
                        // keeps 1298988808 and returns to the tail check.
                        int lastOne = (tailLong < 2L ? -1 : tailLong == 2L ? 0 : 1) >>> 31 & 1;
                        if (lastOne != 0) {
                            state = 196573321;
                        }
                        if (lastOne != 0) {
                            break;
                        }
                        continue;
                    }
                case 835516413:
                    {
                        // remainder is src.length % 4 after a double negation, and the test
                        // reduces to length - remainder <= 0, which is true for a length below 4,
                        // where no whole word exists.
                        int length = src.length;
                        int remainder = 0 - (0 - src.length % 4);
                        if ((length ^ remainder) - (~length & remainder) * 2 <= 0) {
                            flag = 0;
                        }
                        // With at least one word the next case is -826922365, the word case;
                        // otherwise 145880015, the tail setup. In both cases keyBytes, dataBytes
                        // and offset are set before that case runs.
                        if (flag != 0) {
                            nextState = 196573321;
                        }
                        if (flag != 0) {
                            state = -826922365;
                        } else {
                            state = nextState;
                        }
                        keyBytes = dst;
                        dataBytes = input;
                        offset = 0;
                        continue;
                    }
                case 1888416065:
                    {
                        // A length that is a multiple of 4, including 0, leaves no tail and the
                        // break leads to the return state, so an empty src returns without reading
                        // dst.
                        tailNext = dataBytes.length % 4;
                        long remainderLong = tailNext;
                        int none = (remainderLong < 1L ? -1 : remainderLong == 1L ? 0 : 1) >>> 31 & 1;
                        if (none != 0) {
                            state = 196573321;
                        }
                        if (none != 0) {
                            break;
                        }
                        continue;
                    }
                // State values without a case are sent to 196573321, which selects the
                // key-doubling case -1970406716.
                default:
                    state = 196573321;
                    continue;
            }
            // Common target of every break: -518432968 selects the return case -625567707.
            state = -518432968;
        }
    }
}
