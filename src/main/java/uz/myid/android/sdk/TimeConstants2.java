package uz.myid.android.sdk;

public abstract class TimeConstants2 {
    public static final long getDefaultValue() {
        // Returns a color value built from a packed ARGB int, not a time.
        return ColorValues.fromArgb(1308617531);
    }
}
