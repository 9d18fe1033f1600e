/*
 * Adapts an android.os.LocaleList to the LocaleListAccess interface by forwarding each call to the
 * wrapped list, with equality and hash code delegated to it as well.
 */
package uz.myid.android.sdk;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListAccess {
    public final LocaleList localeList;

    public LocaleListWrapper(Object localeList) {
        // The argument is cast on construction, so a non-LocaleList object fails here with
        // ClassCastException rather than on first use.
        this.localeList = (LocaleList) localeList;
    }

    @Override
    public String getLanguageTags() {
        return this.localeList.toLanguageTags();
    }

    @Override
    public boolean equals(Object other) {
        // Compares the wrapped lists, so two wrappers around equal LocaleLists are equal and
        // hashCode stays consistent with this.
        return this.localeList.equals(((LocaleListAccess) other).getLocaleList());
    }

    @Override
    public Locale get(int index) {
        return this.localeList.get(index);
    }

    @Override
    public Object getLocaleList() {
        return this.localeList;
    }

    @Override
    public int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return this.localeList.isEmpty();
    }

    @Override
    public int size() {
        return this.localeList.size();
    }

    @Override
    public String toString() {
        return this.localeList.toString();
    }
}
