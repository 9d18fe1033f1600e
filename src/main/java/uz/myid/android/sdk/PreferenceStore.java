/*
 * Stores a Preference and reads a long by key as a nullable boxed Long.
 */
package uz.myid.android.sdk;

import androidx.work.impl.model.Preference;

public interface PreferenceStore {
    void savePreference(Preference preference);
    Long readLong(String key);
}
