/*
 * Decodes a two-digit UPC/EAN supplement from a barcode row. decodeRow resets the reused builder
 * and calls decodeMiddleDigits, which reads the digits from the end of the given range and checks
 * their parity. It then wraps the text, two result points and an issue-number entry in an
 * ApiResponse. The builder and counters are instance state reused on each call, so one instance
 * must not decode two rows at once.
 */
package uz.myid.android.sdk;

import java.util.EnumMap;
import java.util.Map;

public final class UpcEanExtensionReader {
    public final StringBuilder resultBuilder = new StringBuilder();
    public final int[] counters = new int[4];

    /**
     * Only a two-character result becomes metadata, e.g. "05" gives issue number 5; other lengths
     * give null.
     */
    public static Map buildExtensionMap(String str) {
        if (str.length() == 2) {
            EnumMap enumMap = new EnumMap(MetadataKey.class);
            enumMap.put(MetadataKey.ISSUE_NUMBER, Integer.valueOf(str));
            return enumMap;
        }
        return null;
    }

    public ApiResponse decodeRow(int rowNumber, BitRow row, int[] extensionRange) throws ApiException3 {
        StringBuilder sb = this.resultBuilder;
        sb.setLength(0);
        int end = decodeMiddleDigits(row, extensionRange, sb);
        String string = sb.toString();
        Map extensionMap = buildExtensionMap(string);
        // The first point is the middle of the start range, e.g. range [10, 14] gives 12.0; the
        // second is the end offset returned by decoding.
        ApiResponse apiResponse = new ApiResponse(string, null, new ParseListener[]{new ParseListener((extensionRange[0] + extensionRange[1]) / 2.0f, rowNumber), new ParseListener(end, rowNumber)}, BarcodeType.UPC_EAN_EXTENSION);
        if (extensionMap != null) {
            apiResponse.putAllMetadata(extensionMap);
        }
        return apiResponse;
    }

    public final int decodeMiddleDigits(BitRow row, int[] startRange, StringBuilder sb) throws ApiException3 {
        int[] counters = this.counters;
        // decodeDigit fills the counters with measured bar widths, which are summed below to
        // advance rowOffset.
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.getSize();
        int rowOffset = startRange[1];
        int checkParity = 0;
        // Reads at most two digits, stopping early if the offset reaches the row end.
        for (int x = 0; x < 2 && rowOffset < end; x++) {
            int bestMatch = UpcEanDecoder.decodeDigit(row, counters, rowOffset, UpcEanDecoder.DIGIT_PATTERNS);
            // bestMatch % 10 gives the digit character, e.g. 14 becomes '4'.
            sb.append((char) ((bestMatch % 10) + 48));
            for (int counter : counters) {
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                // A match of 10 or more sets bit 1 for the first digit and bit 0 for the second.
                checkParity |= 1 << (1 - x);
            }
            if (x != 1) {
                // Only between the two digits, the offset moves to the next set bit and then to
                // the next unset bit after it.
                rowOffset = row.getNextUnset(row.getNextSet(rowOffset));
            }
        }
        if (sb.length() == 2) {
            // The two-digit value modulo 4 must equal the parity bits, e.g. 42 % 4 = 2 needs only
            // the first digit at 10 or above. A mismatch, or fewer than two digits, throws
            // ApiException3.
            if (Integer.parseInt(sb.toString()) % 4 == checkParity) {
                return rowOffset;
            }
            throw ApiException3.getInstance();
        }
        throw ApiException3.getInstance();
    }
}
