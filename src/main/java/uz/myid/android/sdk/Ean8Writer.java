/*
 * Encodes an 8-digit string as an EAN-8 module pattern. encodeBarcode rejects any format other
 * than EAN_8 and otherwise delegates to the superclass. computeBarPattern fills a 67-entry boolean
 * array by appending guard and digit patterns at a running offset, each append returning the width
 * it added.
 */
package uz.myid.android.sdk;

import java.util.Map;

public final class Ean8Writer extends ProgressIndicatorBase {
    @Override
    public BitMatrix encodeBarcode(String str, BarcodeFormat barcodeFormat, int i, int i2, Map map) {
        if (barcodeFormat == BarcodeFormat.EAN_8) {
            return super.encodeBarcode(str, barcodeFormat, i, i2, map);
        }
        ExceptionUtils.throwIllegalArgument("Can only encode EAN_8, but got ", barcodeFormat);
        return null;
    }

    @Override
    public boolean[] computeBarPattern(String str) {
        if (str.length() != 8) {
            ArgumentChecks.throwIllegalArgument("Requested contents should be 8 digits long, but got ", str.length());
            return null;
        }
        // 67 = 3 outer guard + 4 × 7 left digits + 5 center guard + 4 × 7 right digits + 3 outer
        // guard, the EAN-8 module count.
        boolean[] zArr = new boolean[67];
        int iAppendPattern = PatternAppender.appendPattern(zArr, 0, Ean8Patterns.outerGuard, true) + 0;
        int i = 0;
        while (i <= 3) {
            int i2 = i + 1;
            // Each character is parsed on its own and used as the index into digitPatterns, so a
            // non-digit throws NumberFormatException even after the length check passes.
            int i3 = Integer.parseInt(str.substring(i, i2));
            iAppendPattern += PatternAppender.appendPattern(zArr, iAppendPattern, Ean8Patterns.digitPatterns[i3], false);
            i = i2;
        }
        int iAppendPattern2 = iAppendPattern + PatternAppender.appendPattern(zArr, iAppendPattern, Ean8Patterns.centerGuard, false);
        for (int i4 = 4; i4 <= 7; i4++) {
            iAppendPattern2 += PatternAppender.appendPattern(zArr, iAppendPattern2, Ean8Patterns.digitPatterns[Integer.parseInt(str.substring(i4, i4 + 1))], true);
        }
        PatternAppender.appendPattern(zArr, iAppendPattern2, Ean8Patterns.outerGuard, true);
        return zArr;
    }
}
