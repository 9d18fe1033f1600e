/*
 * Value wrapper for a language code string, built from a Firebase ML proto and compared solely by
 * that string.
 */
package uz.myid.android.sdk;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.firebase_ml.zzkt;

public class LanguageCode {
    public final String languageCode;

    public LanguageCode(String selectedCode) {
        this.languageCode = selectedCode;
    }

    /**
     * Returns null instead of an object when the proto is null or its code is null or empty, so
     * callers must handle absence.
     */
    public static LanguageCode fromFirebase(zzkt proto) {
        if (proto == null || proto.getLanguageCode() == null || proto.getLanguageCode().isEmpty()) {
            return null;
        }
        return new LanguageCode(proto.getLanguageCode());
    }

    public String getLanguageCode() {
        return this.languageCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LanguageCode)) {
            return false;
        }
        LanguageCode that = (LanguageCode) obj;
        String str = this.languageCode;
        // Null-safe comparison: two instances with null codes are equal, and a null code never
        // equals a non-null one.
        if (str == null) {
            return that.languageCode == null;
        }
        return str.equals(that.languageCode);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.languageCode);
    }
}
