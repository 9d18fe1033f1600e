/*
 * Reads two groups of six digits from a barcode row. Digits in the first group may use L or G
 * patterns, and the positions that used G form a 6-bit mask, which determineFirstDigit turns into
 * a leading digit. The middle guard is then located and six L-pattern digits follow. The shared
 * counters array is refilled by every decodeDigit call, so one reader instance must not decode two
 * rows at once.
 */
package uz.myid.android.sdk;

import java.util.Arrays;

public final class Ean13Reader extends UpcEanReader {
    public static final int[] firstDigitEncodings = {0, 11, 13, 14, 19, 25, 28, 21, 22, 26};
    public final int[] counters = new int[4];

    /**
     * Looks the mask up in firstDigitEncodings and prepends the matching index as a digit. A mask
     * that is not in the table throws NotFoundException. Example: mask 11 sits at index 1, so '1'
     * goes first.
     */
    public static void determineFirstDigit(StringBuilder sb, int i) throws NotFoundException {
        for (int i2 = 0; i2 < 10; i2++) {
            if (i == firstDigitEncodings[i2]) {
                sb.insert(0, (char) (i2 + 48));
                return;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.EAN_13;
    }

    @Override
    public int decodeMiddle(BitArray row, int[] startRange, StringBuilder sb) throws NotFoundException {
        int[] counters = this.counters;
        Arrays.fill(counters, 0);
        int end = row.getSize();
        int i2 = startRange[1];
        int i3 = 0;
        for (int i4 = 0; i4 < 6 && i2 < end; i4++) {
            int digit = UpcEanReader.decodeDigit(row, counters, i2, UpcEanReader.L_AND_G_PATTERNS);
            sb.append((char) ((digit % 10) + 48));
            // Advances past the bar widths that decodeDigit left in counters, so the next digit
            // starts where this one ended.
            for (int i5 : counters) {
                i2 += i5;
            }
            // Values of 10 and above come from the G patterns and encode the first digit's parity.
            if (digit >= 10) {
                i3 |= 1 << (5 - i4);
            }
        }
        determineFirstDigit(sb, i3);
        int[] middleRange = UpcEanReader.findGuardPattern(row, i2, true, UpcEanReader.MIDDLE_PATTERN);
        int i6 = middleRange[1];
        for (int i7 = 0; i7 < 6 && i6 < end; i7++) {
            sb.append((char) (UpcEanReader.decodeDigit(row, counters, i6, UpcEanReader.L_PATTERNS) + 48));
            for (int i8 : counters) {
                i6 += i8;
            }
        }
        return i6;
    }
}
