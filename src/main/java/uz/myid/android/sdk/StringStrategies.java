package uz.myid.android.sdk;

public abstract class StringStrategies {
    /**
     * DEFAULT is created once when the class loads, and it is a NullObject, which adds no members
     * to Strategy.
     */
    public static final Strategy DEFAULT = createDefault();

    public static final class NullObject implements Strategy {

    }

    public static String formatMessage(String format, Object... args) {
        return StringFormatter.format(format, args);
    }

    public static Strategy createDefault() {
        return new NullObject();
    }

    public static String stringOf(Object value) {
        // String.valueOf returns the text "null" for a null value and never throws.
        return String.valueOf(value);
    }
}
