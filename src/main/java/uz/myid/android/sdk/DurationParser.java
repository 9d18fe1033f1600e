/*
 * Maps duration unit codes to DurationUnit values, from either a single ISO letter or a short
 * name. Unknown codes go to a fail helper.
 */
package uz.myid.android.sdk;

import unnamed.ArgumentFailer;

public class DurationParser extends BaseDuration {
    /**
     * In the date part only D is accepted. In the time part H, M and S map to hours, minutes and
     * seconds, so M means minutes only when isTime is true.
     */
    public static final DurationUnit parseIsoUnit(char c, boolean isTime) {
        if (!isTime) {
            if (c == 'D') {
                return DurationUnit.DAYS;
            }
            DurationErrors.fail("Invalid or unsupported duration ISO non-time unit: ", c);
        } else {
            if (c == 'H') {
                return DurationUnit.HOURS;
            }
            if (c == 'M') {
                return DurationUnit.MINUTES;
            }
            if (c == 'S') {
                return DurationUnit.SECONDS;
            }
            DurationErrors.fail("Invalid duration ISO time unit: ", c);
        }
        // Reached only if the fail call returns.
        return null;
    }

    public static final DurationUnit parseShortUnit(String text) {
        // Switches on the string hash, then confirms with equals, because different strings can
        // share a hash. For example, "ms" hashes to 109*31+115 = 3494, "ns" to 3525, "us" to 3742
        // and "d" to 100.
        int hashCode = text.hashCode();
        if (hashCode != 100) {
            if (hashCode != 104) {
                if (hashCode != 109) {
                    if (hashCode != 115) {
                        if (hashCode != 3494) {
                            if (hashCode != 3525) {
                                if (hashCode == 3742) {
                                    if (text.equals("us")) {
                                        return DurationUnit.MICROSECONDS;
                                    }
                                }
                            } else if (text.equals("ns")) {
                                return DurationUnit.NANOSECONDS;
                            }
                        } else if (text.equals("ms")) {
                            return DurationUnit.MILLISECONDS;
                        }
                    } else if (text.equals("s")) {
                        return DurationUnit.SECONDS;
                    }
                } else if (text.equals("m")) {
                    return DurationUnit.MINUTES;
                }
            } else if (text.equals("h")) {
                return DurationUnit.HOURS;
            }
        } else if (text.equals("d")) {
            return DurationUnit.DAYS;
        }
        // Any other name reaches the failure, including the empty string, whose hash is 0. A null
        // text throws NullPointerException at hashCode.
        ArgumentFailer.fail("Unknown duration unit short name: " + text);
        return null;
    }
}
