package uz.myid.android.sdk;

import com.google.android.gms.internal.mlkit_vision_text_common.zzv;

import java.util.Comparator;
import java.util.Map;

/** Compares {@code Map#Entry} objects by their {@code Integer} values. */
public final class EntryValueComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Reads the shared instance; the value itself is not used
        zzv unused = TextCommonDefaults.DEFAULT;
        // Throws ClassCastException for non-entries or non-Integer values, and
        // NullPointerException for a null value.
        return ((Integer) ((Map.Entry) first).getValue()).compareTo((Integer) ((Map.Entry) second).getValue());
    }
}
