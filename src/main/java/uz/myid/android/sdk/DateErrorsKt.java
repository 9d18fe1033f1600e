package uz.myid.android.sdk;

/** Throws an {@link IllegalArgumentException} reporting a year outside the given range. */
public final class DateErrorsKt {
   public static void throwYearOutOfRange(String prefix, int year, Object yearsRange) {
      String message = prefix + year + ") is out of the years range of " + yearsRange + '.';
      throw new IllegalArgumentException(message.toString());
   }
}
