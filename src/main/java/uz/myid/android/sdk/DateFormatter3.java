package uz.myid.android.sdk;

import java.util.Locale;

public interface DateFormatter3 {
    String format(Long date, Locale locale);

    String formatDate(Long date, Locale locale, boolean option);

    // Bridge for the default argument of formatDate: bit 4 of mask selects the default value.
    static String formatDateDefault(DateFormatter3 formatter, Long date, Locale locale, boolean option, int mask, Object marker) {
        // A non-null marker is reported and null returned. With mask 4, option becomes false
        // whatever was passed.
        if (marker == null) {
            if ((mask & 4) != 0) {
                option = false;
            }
            return formatter.formatDate(date, locale, option);
        }
        Logger6.report("Super calls with default arguments not supported in this target, function: formatDate");
        return null;
    }
}
