/*
 * Counts how many bytes a range of a string takes in UTF-8, walking its chars once without
 * encoding. A char below 0x80 takes one byte, below 0x800 two, a high-low surrogate pair four, and
 * any other non-surrogate char three. The arguments are checked in order: beginIndex below 0, then
 * endIndex below beginIndex, then endIndex past the string length. Each failure is reported
 * through an error helper.
 */
package uz.myid.android.sdk;

public abstract class Utf8Kt {
    public static final long utf8Size(String string, int beginIndex, int endIndex) {
        long size = 0L;
        if (beginIndex >= 0) {
            if (endIndex >= beginIndex) {
                if (endIndex <= string.length()) {
                    // Example: "aé€" gives 1 + 2 + 3 = 6. An emoji stored as a surrogate pair adds
                    // 4 and moves beginIndex past both chars.
                    while (beginIndex < endIndex) {
                        char current = string.charAt(beginIndex);
                        if (current < '\u0080') {
                            size += 1L;
                        } else {
                            long charSize;
                            if (current < '\u0800') {
                                charSize = 2L;
                            } else {
                                if (current >= '\ud800' && current <= '\udfff') {
                                    int next = beginIndex + 1;
                                    char low;
                                    // The low half is looked for only before endIndex, so a pair
                                    // split by endIndex counts its high half as one byte. The '\0'
                                    // fallback fails the low-surrogate test.
                                    if (next < endIndex) {
                                        low = string.charAt(next);
                                    } else {
                                        low = '\0';
                                    }
                                    if (current <= '\udbff' && low >= '\udc00' && low <= '\udfff') {
                                        size += 4L;
                                        beginIndex += 2;
                                        continue;
                                    }
                                    // an unpaired surrogate is counted as a single replacement byte
                                    size += 1L;
                                    beginIndex = next;
                                    continue;
                                }
                                charSize = 3L;
                            }
                            size += charSize;
                        }
                        beginIndex++;
                    }
                    return size;
                }
                RangeErrors.fail("endIndex > string.length: ", endIndex, " > ", string.length());
                return 0L;
            }
            RangeErrors.fail("endIndex < beginIndex: ", endIndex, " < ", beginIndex);
            return 0L;
        }
        IndexErrors.fail("beginIndex < 0: ", beginIndex);
        return 0L;
    }

    public static long utf8Size$default(String string, int beginIndex, int endIndex, int defaultMask, Object marker) {
        // Bit 0 of defaultMask replaces beginIndex with 0, and bit 1 replaces endIndex with
        // string.length(). So mask 3 measures the whole string.
        return utf8Size(string, (defaultMask & 1) != 0 ? 0 : beginIndex, (defaultMask & 2) != 0 ? string.length() : endIndex);
    }
}
