/*
 * Packs a list of code entries into a bit sequence, writing each value as a 12-bit field with the
 * most significant bit first.
 */
package uz.myid.android.sdk;

import java.util.List;

public abstract class BitPatternEncoder {
    public static BitSequence encodeBits(List list) {
        // The list must be non-empty. The first entry adds only its extension, and later entries
        // add a base plus an optional extension. Example: three entries with no extension on the
        // last gives 3*2-2 = 4 fields, so the sequence is 48 bits.
        int i = (list.size() << 1) - (((CodeEntry) list.get(list.size() - 1)).getExtension() == null ? 2 : 1);
        BitSequence bitSequence = new BitSequence(i * 12);
        int i2 = 0;
        // The first entry must have an extension, or this call throws. Its base is never written.
        int value = ((CodeEntry) list.get(0)).getExtension().getValue();
        // Bit 11 goes out first, and i2 is the next free bit position, shared by every field.
        for (int i3 = 11; i3 >= 0; i3--) {
            if (((1 << i3) & value) != 0) {
                bitSequence.set(i2);
            }
            i2++;
        }
        for (int i4 = 1; i4 < list.size(); i4++) {
            CodeEntry codeEntry = (CodeEntry) list.get(i4);
            int value2 = codeEntry.getBase().getValue();
            for (int i5 = 11; i5 >= 0; i5--) {
                if (((1 << i5) & value2) != 0) {
                    bitSequence.set(i2);
                }
                i2++;
            }
            // An entry without an extension contributes only its 12-bit base.
            if (codeEntry.getExtension() != null) {
                int value3 = codeEntry.getExtension().getValue();
                for (int i6 = 11; i6 >= 0; i6--) {
                    if (((1 << i6) & value3) != 0) {
                        bitSequence.set(i2);
                    }
                    i2++;
                }
            }
        }
        return bitSequence;
    }
}
