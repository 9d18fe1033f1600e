/*
 * Base for locale-bound calendar systems. Subclasses supply date creation, date arithmetic,
 * parsing, zone formatting, era data and the current date. The base keeps the Locale given at
 * construction and a mutable map exposed through getCache.
 */
package uz.myid.android.sdk;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class ChronologyBase {
    /**
     * LinkedHashMap keeps entries in insertion order. Nothing in this class fills the map, so its
     * contents come from subclasses or callers that write into the returned instance.
     */
    public final Map cache = new LinkedHashMap();
    public final Locale locale;

    public abstract CalendarPeriod addField(CalendarPeriod dateTime, int field);

    public abstract CalendarPeriod createDate(int timestamp, int field);

    public abstract CalendarPeriod createDateFromEpoch(long timestamp);

    public abstract String formatZoneName(long timestamp, String type, Locale locale);

    public abstract DateInputFormat getDateFormats(Locale locale);

    public abstract List getEras();

    public abstract int getEraCount();

    public abstract CalendarDate getNow();

    public abstract CalendarDate getOffset(long timestamp);

    public abstract CalendarDate parseDate(String input, String pattern);

    public abstract CalendarPeriod toDateTime(CalendarDate date);

    public ChronologyBase(Locale locale) {
        this.locale = locale;
    }

    public final Map getCache() {
        return this.cache;
    }
}
