/*
 * Singleton of default values for a navigation bar. The container colour is resolved from the
 * token set through the current composer, and the tonal elevation is fixed at class load from
 * Elevation's default. Window insets are limited to the horizontal and bottom sides of the system
 * bars. The colour and inset getters take a composer, so they are meant to be called during
 * composition, and each wraps its work in optional trace events.
 */
package uz.myid.android.sdk;

public final class NavigationBarDefaults {
   public static final int $stable = 0;
   public static final NavigationBarDefaults INSTANCE = new NavigationBarDefaults();
   /**
    * Assigned once in the static initializer, so every read returns the same value.
    */
   public static final float tonalElevation;

   public final long getContainerColor(Composer2 composer, int changed) {
      if (ComposerTracing.isTraceInProgress()) {
         ComposerTracing.traceEventStart(1528098623, changed, -1, "androidx.compose.material3.NavigationBarDefaults.<get-containerColor> (NavigationBar.kt:292)");
      }

      long color = ColorResolver.resolveColor(NavBarTokens.INSTANCE.getContainerColor(), composer, 6);
      if (ComposerTracing.isTraceInProgress()) {
         ComposerTracing.traceEventEnd();
      }

      return color;
   }

   public final float getTonalElevation() {
      return tonalElevation;
   }

   public final Constraints2 getWindowInsets(Composer2 composer, int changed) {
      if (ComposerTracing.isTraceInProgress()) {
         ComposerTracing.traceEventStart(-1938678202, changed, -1, "androidx.compose.material3.NavigationBarDefaults.<get-windowInsets> (NavigationBar.kt:298)");
      }

      // Starts from the system-bar insets meant for visual components. These are then narrowed
      // below so that no top inset is applied.
      Constraints2 systemBars = SystemBarsDefaultInsetsKt.getSystemBarsForVisualComponents(Constraints2.Companion, composer, 6);
      InsetTokens.Companion sides = InsetTokens.Companion;
      // The system-bar insets are restricted through WindowInsetsOps.only to the horizontal and
      // bottom sides.
      Constraints2 insets = WindowInsetsOps.only(systemBars, InsetTokens.insetsOf(sides.getHorizontal(), sides.getBottom()));
      if (ComposerTracing.isTraceInProgress()) {
         ComposerTracing.traceEventEnd();
      }

      return insets;
   }

   static {
      tonalElevation = Elevation.Companion.getDefault();
   }
}
