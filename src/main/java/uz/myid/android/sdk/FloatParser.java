/*
 * Parses a decimal float from a substring with an optional sign, digits with at most one dot, and
 * an optional exponent. Digits build a long mantissa while exponentAdjust tracks pending zeros and
 * dot placement; the mantissa is then scaled by a power-of-ten table. position ends at the first
 * unconsumed character, read back through getPosition, and malformed or out-of-range input returns
 * NaN instead of throwing.
 */
package uz.myid.android.sdk;

public class FloatParser {
    /**
     * Indexed by exponent: entry k is 10^k for k from 0 to 38, and the negative table holds 10^-k.
     */
    public static final float[] POSITIVE_POWERS_OF_TEN = {1.0F, 10.0F, 100.0F, 1000.0F, 10000.0F, 100000.0F, 1E06F,
            1E07F, 1E08F, 1E09F, 1E10F, 1E11F, 1E12F, 1E13F, 1E14F, 1E15F, 1E16F, 1E17F, 1E18F, 1E19F, 1E20F, 1E21F,
            1E22F, 1E23F, 1E24F, 1E25F, 1E26F, 1E27F, 1E28F, 1E29F, 1E30F, 1E31F, 1E32F, 1E33F, 1E34F, 1E35F, 1E36F,
            1E37F, 1E38F};
    public static final float[] NEGATIVE_POWERS_OF_TEN = {1.0F, 0.1F, 0.01F, 0.001F, 0.0001F, 1e-05F, 1e-06F, 1e-07F,
            1e-08F, 1e-09F, 1e-10F, 1e-11F, 1e-12F, 1e-13F, 1e-14F, 1e-15F, 1e-16F, 1e-17F, 1e-18F, 1e-19F, 1e-20F,
            1e-21F, 1e-22F, 1e-23F, 1e-24F, 1e-25F, 1e-26F, 1e-27F, 1e-28F, 1e-29F, 1e-30F, 1e-31F, 1e-32F, 1e-33F,
            1e-34F, 1e-35F, 1e-36F, 1e-37F, 1e-38F};
    public int position;

    public int getPosition() {
        return this.position;
    }

    public float parseFloat(String input, int start, int end) {
        this.position = start;
        // An empty range yields NaN with position left at start.
        if (start >= end) return Float.NaN;

        boolean negative = false;

        switch (input.charAt(start)) {
            case '+':
                this.position++;
                break;
            case '-':
                negative = true;
                this.position++;
                break;
        }

        int digitStart = this.position;
        long mantissa = 0L;
        int exponentAdjust = 0;
        int leadingZeros = 0;
        int digitCount = 0;
        boolean foundDot = false;
        int dotOffset = 0;

        while (true) {
            if (this.position < end) {
                char c = input.charAt(this.position);
                // Zeros before the first non-zero digit count only as leading; later zeros wait in
                // exponentAdjust and are multiplied in only if another non-zero digit follows, so
                // "1200" ends with mantissa 12 and exponentAdjust 2.
                if (c == '0') {
                    if (digitCount == 0) {
                        leadingZeros++;
                    } else {
                        exponentAdjust++;
                    }
                } else {
                    if (c < '1' || c > '9') {
                        if (c != '.') {
                            break;
                        }
                        if (foundDot) {
                            break;
                        }
                        // Measured from digitStart, so it counts the leading zeros and digits seen
                        // before the dot.
                        dotOffset = this.position - digitStart;
                        foundDot = true;
                    } else {
                        // Pending zeros become significant digits once a non-zero digit follows
                        digitCount += exponentAdjust;

                        for (int j = exponentAdjust; j > 0; --j) {
                            // The check before each multiply keeps the mantissa from overflowing.
                            if (mantissa > Long.MAX_VALUE / 10) return Float.NaN;
                            mantissa *= 10;
                        }

                        // The limit equals Long.MAX_VALUE / 10, so 10 * mantissa cannot overflow.
                        if (mantissa > 922337203685477580L) return Float.NaN;
                        mantissa = 10 * mantissa + (c - '0');
                        digitCount++;
                        exponentAdjust = 0;
                        // Catches wrap from the added digit, as when 922337203685477580 is
                        // followed by 8.
                        if (mantissa < 0) return Float.NaN;
                    }
                }
                this.position++;
                continue;
            }
            break;
        }

        if (foundDot && this.position == dotOffset + 1) return Float.NaN;
        // No significant digit but some zeros, as in "000", means zero; setting digitCount to 1
        // keeps the magnitude check in range.
        if (digitCount == 0) {
            if (leadingZeros == 0) return Float.NaN;
            digitCount = 1;
        }

        if (foundDot) {
            // Recomputes the scale from the dot: "0.005" gives 1 - 3 - 1 = -3 for mantissa 5, and
            // "12.50" gives 2 - 0 - 3 = -1 for mantissa 125, dropping the trailing zero.
            exponentAdjust = dotOffset - leadingZeros - digitCount;
        }

        if (this.position < end) {
            char expChar = input.charAt(this.position);
            if (expChar == 'E' || expChar == 'e') {
                this.position++;
                if (this.position == end) return Float.NaN;

                boolean negativeExp = false;
                boolean noDigits = false;
                char nextChar = input.charAt(this.position);
                switch (nextChar) {
                    case '+':
                        negativeExp = false;
                        this.position++;
                        break;
                    case '-':
                        negativeExp = true;
                        this.position++;
                        break;
                    case '0':
                    case '1':
                    case '2':
                    case '3':
                    case '4':
                    case '5':
                    case '6':
                    case '7':
                    case '8':
                    case '9':
                        noDigits = false;
                        break;
                    // A non-digit after the e means no exponent; stepping back unconsumes the e so
                    // position ends after the mantissa.
                    default:
                        noDigits = true;
                        this.position--;
                        break;
                }

                if (!noDigits) {
                    int expStart = this.position;
                    int expValue = 0;

                    while (true) {
                        if (this.position < end) {
                            char c = input.charAt(this.position);
                            if (c < '0' || c > '9') break;
                            if (expValue > 922337203685477580L) return Float.NaN;
                            expValue = 10 * expValue + (c - '0');
                            this.position++;
                        } else break;
                    }

                    // A sign with no digits after it, as in "1e+", is malformed.
                    if (this.position == expStart) return Float.NaN;

                    exponentAdjust = negativeExp ? exponentAdjust - expValue : exponentAdjust + expValue;
                }
            }
        }

        // Magnitude counts digits before the decimal point, negative for small values: "1200"
        // gives 4 and "0.005" gives -2. Outside -44 to 39 the result is NaN. With digitCount at
        // least 1, magnitude 39 caps exponentAdjust at 38, the last positive table index.
        int magnitude = digitCount + exponentAdjust;
        if (magnitude <= 39 && magnitude >= -44) {
            if (mantissa != 0L) {
                float result = mantissa;
                if (exponentAdjust > 0) {
                    result *= POSITIVE_POWERS_OF_TEN[exponentAdjust];
                } else if (exponentAdjust < 0) {
                    // Past the table, scale by 1e-20 in double first; -40 becomes a multiply by
                    // 1e-20 and then by NEGATIVE_POWERS_OF_TEN[20].
                    if (exponentAdjust < -38) {
                        result = (float) (result * 1.0E-20D);
                        exponentAdjust += 20;
                    }
                    result *= NEGATIVE_POWERS_OF_TEN[-exponentAdjust];
                }
                return negative ? -result : result;
            }
            // A zero mantissa returns a zero that keeps the sign, so "-0" gives -0.0f.
            return negative ? -0.0f : 0.0f;
        }
        return Float.NaN;
    }
}
