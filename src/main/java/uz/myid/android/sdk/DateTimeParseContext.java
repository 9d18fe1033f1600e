/*
 * Holds the mutable state of one date-time parse: settings taken from the formatter, plus a stack
 * of ParsedState snapshots whose top records the fields, chronology and zone parsed so far.
 * Parsers call pushState before a branch, then pop(true) to keep what the branch parsed or
 * pop(false) to roll it back. Values go in through putParsedField, which reports a conflict as a
 * complemented position. toResolved turns the top state into a ParsedResult with chronology and
 * zone filled in from fallbacks.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DateTimeParseContext {
    /**
     * One snapshot of parsed values that acts as a field accessor over its own map, so it can be
     * queried before resolution.
     */
    public final class ParsedState extends FieldAccessorBase {
        public boolean adjacent;
        public List deferredValues;
        public CalendarSystem chronology;
        public TimeZoneId zone;
        public final Map parsedFields;
        public ResolverSetting resolverStyle;

        public ParsedState() {
            this.chronology = null;
            this.zone = null;
            this.parsedFields = new HashMap();
            this.resolverStyle = ResolverSetting.DEFAULT;
        }

        @Override
        public boolean isSupported(DateField field) {
            return this.parsedFields.containsKey(field);
        }

        @Override
        public int get(DateField field) {
            if (this.parsedFields.containsKey(field)) {
                // Values are stored as Long, so the int view goes through Checks.toIntExact. A
                // field that was never parsed goes to UnsupportedFieldErrors.raise, and the 0
                // return follows that call.
                return Checks.toIntExact((Long) this.parsedFields.get(field));
            }
            UnsupportedFieldErrors.raise("Unsupported field: ", field);
            return 0;
        }

        @Override
        public Object query(DateQuery query) {
            // A chronology query gets the parsed chronology and both zone queries get the parsed
            // zone, each possibly null; every other query falls back to the base class.
            return query == DateQueries.chronology() ? this.chronology : (query != DateQueries.zoneId() && query != DateQueries.zone() ? super.query(query) : this.zone);
        }

        @Override
        public long getLong(DateField field) {
            if (this.parsedFields.containsKey(field)) {
                return (Long) this.parsedFields.get(field);
            }
            UnsupportedFieldErrors.raise("Unsupported field: ", field);
            return 0L;
        }

        /**
         * The copy gets its own map filled with the same entries, so puts made after pushState
         * leave the saved snapshot unchanged.
         */
        public ParsedState copy() {
            ParsedState state = new ParsedState();
            state.chronology = this.chronology;
            state.zone = this.zone;
            state.parsedFields.putAll(this.parsedFields);
            state.adjacent = this.adjacent;
            return state;
        }

        public ParsedResult toResolved() {
            ParsedResult result = new ParsedResult();
            result.fieldValues.putAll(this.parsedFields);
            // The chronology comes from the top state's parsed value, then the formatter's, then
            // IsoCalendar.INSTANCE. The zone likewise prefers the parsed zone over the
            // formatter's.
            result.chronology = DateTimeParseContext.this.getEffectiveChronology();
            if(this.zone == null) {
                result.zone = DateTimeParseContext.zoneOf(DateTimeParseContext.this);
            }
            else {
                result.zone = this.zone;
            }
            result.adjacent = this.adjacent;
            result.resolverStyle = this.resolverStyle;
            return result;
        }

        @Override
        public String toString() {
            return this.parsedFields.toString() + "," + this.chronology + "," + this.zone;
        }
    }

    public boolean strict;
    public boolean lenient;
    public Locale locale;
    /**
     * Never empty during a parse: each constructor seeds one ParsedState, and currentParsed reads
     * the last element.
     */
    public final ArrayList stack;
    public FormatSymbols chronology;
    public CalendarSystem fallbackChronology;
    public TimeZoneId zone;

    public DateTimeParseContext(DateFormatter formatter) {
        this.strict = true;
        this.lenient = true;
        this.stack = new ArrayList();
        this.locale = formatter.getLocale();
        this.chronology = formatter.getSymbols();
        this.fallbackChronology = formatter.getChronology();
        this.zone = formatter.getZone();
        this.stack.add(new ParsedState());
    }

    public DateTimeParseContext(DateTimeParseContext other) {
        // Both flags start true and are then replaced by the other context's values. The new
        // context gets a fresh empty ParsedState, not the other context's parsed fields.
        this.strict = true;
        this.lenient = true;
        this.stack = new ArrayList();
        this.locale = other.locale;
        this.chronology = other.chronology;
        this.fallbackChronology = other.fallbackChronology;
        this.zone = other.zone;
        this.strict = other.strict;
        this.lenient = other.lenient;
        this.stack.add(new ParsedState());
    }

    public DateTimeParseContext copy() {
        return new DateTimeParseContext(this);
    }

    public static boolean charsEqualIgnoreCase(char first, char second) {
        // Comparing the upper-case forms and then the lower-case forms also covers letters whose
        // case mappings are not symmetric; 'a' and 'A' match through their common upper-case form.
        return first == second || Character.toUpperCase(first) == Character.toUpperCase(second) || Character.toLowerCase(first) == Character.toLowerCase(second);
    }

    public boolean charMatches(char first, char second) {
        return this.isStrict() ? first == second : DateTimeParseContext.charsEqualIgnoreCase(first, second);
    }

    public final ParsedState currentParsed() {
        return (ParsedState)this.stack.get(this.stack.size() - 1);
    }

    /**
     * Needs a matching pushState. With stack [S0, S1], pop(true) removes S0 and leaves [S1],
     * keeping the branch's results, while pop(false) removes S1 and restores [S0]. With a single
     * state, pop(true) throws IndexOutOfBoundsException.
     */
    public void pop(boolean keepCurrent) {
        ArrayList states = this.stack;
        if(keepCurrent) {
            states.remove(states.size() - 2);
            return;
        }
        states.remove(states.size() - 1);
    }

    public void markAdjacent() {
        this.currentParsed().adjacent = true;
    }

    public CalendarSystem getEffectiveChronology() {
        CalendarSystem parsedChronology = this.currentParsed().chronology;
        if(parsedChronology == null) {
            CalendarSystem fallback = this.fallbackChronology;
            return fallback == null ? IsoCalendar.INSTANCE : fallback;
        }
        return parsedChronology;
    }

    public Locale getLocale() {
        return this.locale;
    }

    public Long getParsedField(DateField field) {
        return (Long)this.currentParsed().parsedFields.get(field);
    }

    public FormatSymbols getChronology() {
        return this.chronology;
    }

    public boolean isStrict() {
        return this.strict;
    }

    public boolean isLenient() {
        return this.lenient;
    }

    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    public void setLenient(boolean lenient) {
        this.lenient = lenient;
    }

    public void setZone(TimeZoneId zone) {
        // The zone goes into the top ParsedState, not the context's formatter zone, so pop(false)
        // discards it.
        Checks.requireNonNull(zone, "zone");
        this.currentParsed().zone = zone;
    }

    public int putParsedField(DateField field, long value, int errorPos, int successPos) {
        Checks.requireNonNull(field, "field");
        Long previous = (Long)this.currentParsed().parsedFields.put(field, value);
        // A first value, or a repeat of the same value, returns successPos. A different value
        // returns ~errorPos, so errorPos 5 gives -6, and the new value still replaces the old one
        // in the map.
        return previous == null || ((long)previous) == value ? successPos : ~errorPos;
    }

    public static TimeZoneId zoneOf(DateTimeParseContext context) {
        return context.zone;
    }

    public void pushState() {
        this.stack.add(this.currentParsed().copy());
    }

    public void recordDeferred(FormatterBuilder.ReducedParser parser, long value, int errorPos, int successPos) {
        ParsedState state = this.currentParsed();
        List deferred = state.deferredValues;
        // The list is created on first use with room for two entries. Each entry is an Object[] of
        // parser, boxed value, errorPos and successPos, in that order.
        if(deferred == null) {
            deferred = new ArrayList(2);
            state.deferredValues = deferred;
        }
        deferred.add(new Object[]{parser, value, errorPos, successPos});
    }

    public boolean regionMatches(CharSequence text, int offset, CharSequence other, int otherOffset, int length) {
        // If either range runs past the end of its sequence, the result is false before any
        // character is read.
        if(offset + length <= text.length() && otherOffset + length <= other.length()) {
            if(this.isStrict()) {
                for(int index = 0; index < length; ++index) {
                    if(text.charAt(offset + index) != other.charAt(otherOffset + index)) {
                        return false;
                    }
                }
                return true;
            }
            // Lenient mode applies the same upper-then-lower rule as charsEqualIgnoreCase.
            for(int index = 0; index < length; ++index) {
                char first = text.charAt(offset + index);
                char second = other.charAt(otherOffset + index);
                if(first != second && Character.toUpperCase(first) != Character.toUpperCase(second) && Character.toLowerCase(first) != Character.toLowerCase(second)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return this.currentParsed().toString();
    }

    public ParsedState getCurrent() {
        return this.currentParsed();
    }
}
