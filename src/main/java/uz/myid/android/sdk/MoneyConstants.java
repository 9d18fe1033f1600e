/*
 * Shared BigDecimal constants for money arithmetic, created once in the static initializer.
 * MAX_DOUBLE and MIN_POSITIVE_DOUBLE match the decimal strings of Double.MAX_VALUE and
 * Double.MIN_VALUE.
 */
package uz.myid.android.sdk;

import java.math.BigDecimal;

public final class MoneyConstants {
   public static final BigDecimal BILLION;
   public static final BigDecimal HUNDRED;
   public static final MoneyConstants INSTANCE = new MoneyConstants();
   public static final BigDecimal MAX_DOUBLE;
   public static final BigDecimal MIN_POSITIVE_DOUBLE;
   public static final BigDecimal ONE;
   public static final BigDecimal TEN;
   public static final BigDecimal THOUSAND;
   public static final BigDecimal ZERO;

   static {
      MAX_DOUBLE = new BigDecimal("1.7976931348623157E308");
      MIN_POSITIVE_DOUBLE = new BigDecimal("4.9E-324");
      // These are built from strings with two decimal places, so they carry scale 2. As a result,
      // HUNDRED.equals(new BigDecimal("100")) is false, although compareTo returns 0.
      HUNDRED = new BigDecimal("100.00");
      TEN = new BigDecimal("10.00");
      ONE = new BigDecimal("1.00");
      ZERO = new BigDecimal("0.00");
      THOUSAND = new BigDecimal("1000.00");
      BILLION = new BigDecimal("1000000000.00");
   }

   /**
    * Getters return the shared static instances, which is harmless because BigDecimal is
    * immutable.
    */
   public final BigDecimal getBillion() {
      return BILLION;
   }

   public final BigDecimal getHundred() {
      return HUNDRED;
   }

   public final BigDecimal getMaxDouble() {
      return MAX_DOUBLE;
   }

   public final BigDecimal getMinPositiveDouble() {
      return MIN_POSITIVE_DOUBLE;
   }

   public final BigDecimal getThousand() {
      return THOUSAND;
   }
}
