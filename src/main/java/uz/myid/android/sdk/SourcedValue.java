package uz.myid.android.sdk;

/**
 * A raw string tagged with its source. Source 0 means absent, and every getter then returns its
 * type's default without reading stringValue.
 */
public class SourcedValue implements ConfigValue {

    public final String stringValue;
    public final int source;

    /**
     * Creates an instance given the raw string value and the source of the value.
     *
     * @param rawValue the raw string value
     * @param source the source of the value; 0 means no value is present
     */
    public SourcedValue(String rawValue, int source) {
        this.stringValue = rawValue;
        this.source = source;
    }

    /**
     * Returns the raw string value used to create this instance, or an empty string when the
     * source is 0.
     */
    @Override
    public String getString() {
        if (source == 0) {
            return "";
        }

        // A present source with a null value goes to ArgumentFailer.fail before the value is
        // returned.
        checkNotNull();
        return stringValue;
    }

    @Override
    public long getLong() {
        if (source == 0) {
            return 0L;
        }

        // The text is trimmed first, so " 42 " parses as 42.
        String s = getTrimmedString();
        try {
            return Long.valueOf(s);
        } catch (NumberFormatException e) {
            // A parse failure becomes IllegalArgumentException that names the trimmed text. For
            // example, "abc" gives "[Value: abc] cannot be converted to a long."
            throw new IllegalArgumentException(
                    String.format("[Value: %s] cannot be converted to a %s.", s, "long"), e);
        }
    }

    @Override
    public double getDouble() {
        if (source == 0) {
            return 0.0;
        }

        String s = getTrimmedString();
        try {
            // Double.valueOf also accepts forms such as "NaN", "Infinity" and "1e3".
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(
                    String.format("[Value: %s] cannot be converted to a %s.", s, "double"), e);
        }
    }

    @Override
    public boolean getBoolean() {
        if (source == 0) {
            return false;
        }

        // The TRUE pattern is checked first. Unlike the numeric getters, a string that matches
        // neither pattern does not throw; it is reported and read as false.
        String s = getTrimmedString();
        if (BooleanPatterns.TRUE_PATTERN.matcher(s).matches()) {
            return true;
        } else if (BooleanPatterns.FALSE_PATTERN.matcher(s).matches()) {
            return false;
        }

        ValueWarnings.report("[Value: %s] cannot be converted to a %s.", new Object[]{s, "boolean"});
        return false;
    }

    /**
     * This goes through getString, so source 0 gives "" and a null value reaches checkNotNull.
     */
    public final String getTrimmedString() {
        return getString().trim();
    }

    public final void checkNotNull() {
        if (stringValue == null) {
            unnamed.ArgumentFailer.fail("Value is null, and cannot be converted to the desired type.");
        }
    }

    @Override
    public int getSource() {
        return source;
    }
}
