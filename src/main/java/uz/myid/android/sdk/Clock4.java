/*
 * Minimal clock that pairs a time zone with the current instant. SystemClock2 reads
 * System.currentTimeMillis on every getInstant call, so no time is cached. ofUtc and
 * ofSystemDefault differ only in the zone they pass.
 */
package uz.myid.android.sdk;

import java.io.Serializable;

public abstract class Clock4 {

      public static Clock4 ofUtc() {
            return new Clock4.SystemClock2(TimeZoneId.utc());
      }

      public abstract TimeInstant getInstant();

      public abstract TimeZoneId getZone();

      public static final class SystemClock2 extends Clock4 implements Serializable {
            public final TimeZoneId zone;

            public SystemClock2(TimeZoneId zone) {
                  this.zone = zone;
            }

            @Override
            public TimeZoneId getZone(){
                  return zone;
            }

            @Override
            public TimeInstant getInstant() {
                  // Precision is milliseconds, because the instant is built from epoch
                  // milliseconds.
                  return TimeInstant.ofEpochMilli(currentMillis());
            }

            public long currentMillis() {
                  return System.currentTimeMillis();
            }

            @Override
            public boolean equals(Object obj) {
                  if (obj instanceof Clock4.SystemClock2) {
                        // Two system clocks are equal exactly when their zones are equal. This
                        // agrees with hashCode, which only offsets the zone hash by one.
                        return this.zone.equals(((Clock4.SystemClock2)obj).zone);
                  } else {
                        return false;
                  }
            }

            @Override
            public int hashCode() {
                  return this.zone.hashCode() + 1;
            }

            @Override
             public String toString() {
                  return "SystemClock[" + this.zone + "]";
            }
      }

      public static Clock4 ofSystemDefault() {
            return new Clock4.SystemClock2(DefaultZone.INSTANCE);
      }
}
