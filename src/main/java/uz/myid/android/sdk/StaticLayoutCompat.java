/*
 * Holds a helper that turns off glyph-bounds width measurement on a StaticLayout.Builder, so line
 * widths follow character advances.
 */
package uz.myid.android.sdk;

import android.text.StaticLayout;

public final class StaticLayoutCompat {
   public static final StaticLayoutCompat instance = new StaticLayoutCompat();

   public static final void disableBoundsForWidth(StaticLayout.Builder builder) {
      builder.setUseBoundsForWidth(false);
   }
}
