/*
 * Keeps the observable state of a date picker: a calendar model built for the locale, the
 * selectable-dates validator and the month currently shown. The displayed month starts at the
 * given epoch millis, or at the model's current date when none is given. Every month written to it
 * must have a year inside yearRange. Reads and writes go through mutable state holders, so the
 * getters return whatever validator and month were last stored.
 */
package uz.myid.android.sdk;

import java.util.Locale;

import kotlin.ranges.IntRange;

public abstract class CalendarState {
    public final ChronologyBase calendarModel;

    public final MutableValueHolder2 selectedDate;

    public final IntRange yearRange;

    public MutableValueHolder2 displayedMonth;

    public CalendarState(Long initialMillis, IntRange yearRange, DateValidator selectableDates, Locale locale) {
        this.yearRange = yearRange;
        this.calendarModel = ChronologyFactory.create(locale);
        this.selectedDate = ComposeStateHelper.mutableStateOf$default(selectableDates, null, 2, null);
        CalendarMonth month;
        if (initialMillis != null) {
            month = this.calendarModel.createDateFromEpoch(initialMillis);
            // An initial month outside yearRange is rejected, not clamped; with a range of
            // 1900..2100, millis falling in 2150 go to the error helper.
            if (!yearRange.contains(month.getYear())) {
                DateErrorsKt.throwYearOutOfRange("The initial display month's year (", month.getYear(), yearRange);
                throw null;
            }
        } else {
            month = this.calendarModel.toDateTime(this.calendarModel.getNow());
        }
        this.displayedMonth = ComposeStateHelper.mutableStateOf$default(month, null, 2, null);
    }

    public final ChronologyBase getCalendarModel() {
        return this.calendarModel;
    }

    public final long getDurationMillis() {
        return ((CalendarMonth) this.displayedMonth.getValue()).getStartUtcMillis();
    }

    public final DateValidator getTimeline() {
        return (DateValidator) this.selectedDate.getValue();
    }

    public final IntRange getYearRange() {
        return this.yearRange;
    }

    public final void setTimeline(DateValidator selectableDates) {
        this.selectedDate.setValue(selectableDates);
    }

    public final void setDurationMillis(long millis) {
        CalendarMonth month = this.calendarModel.createDateFromEpoch(millis);
        if (this.yearRange.contains(month.getYear())) {
            this.displayedMonth.setValue(month);
            return;
        }
        // An out-of-range year leaves displayedMonth unchanged and goes to the same error helper
        // the constructor uses.
        DateErrorsKt.throwYearOutOfRange("The display month's year (", month.getYear(), this.yearRange);
    }
}
