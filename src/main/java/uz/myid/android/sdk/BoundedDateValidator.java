/*
 * Bounds are fixed when the instance is built: nowMillis and currentYear come from the clock at
 * that moment, and the shared calendar is then moved to 1900 to derive minMillis.
 */
package uz.myid.android.sdk;

import android.icu.util.Calendar;

/**
 * Validator which accepts years from 1900 up to the current year and dates up to the current moment.
 */
public final class BoundedDateValidator implements DateValidator {
   
   public final int minYear;
   public final long minMillis;
   public final long nowMillis;
   public final int currentYear;
   
   public final Calendar calendar;
   
   public BoundedDateValidator() {
      // Taken once, so an instance kept past a change of year still rejects the new year and any
      // later moment.
      calendar = Calendar.getInstance();
      nowMillis = calendar.getTimeInMillis();
      currentYear = calendar.get(Calendar.YEAR);
      minYear = 1900; // Start year
      // Only the year and day of year change, so minMillis is 1 January 1900 at the construction
      // time of day, not at midnight.
      calendar.set(Calendar.YEAR, minYear);
      calendar.set(Calendar.DAY_OF_YEAR, 1);
      minMillis = calendar.getTimeInMillis();
   }
   
   public final int getCurrentYear() {
      return currentYear;
   }
   
   public final int getMinYear() {
      return minYear;
   }
   
   @Override
   public boolean isValidYear(int year) {
      int minYear = this.minYear;
      // Both ends are inclusive: 1899 fails the lower bound, while 1900 and the construction year
      // pass.
      return year <= currentYear && minYear <= year;
   }
   
   @Override
   public boolean isValidDate(long date) {
      long minMillis = this.minMillis;
      return date <= nowMillis && minMillis <= date;
   }
   
}
