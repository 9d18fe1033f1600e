/*
 * Provides the four colors of a primary button as packed long values read from the current theme:
 * background and text, for the normal and disabled states. Each getter consumes the color schema
 * from ThemeConfigs.getConfigProvider() through the composer, so it must be called during
 * composition. Each read is wrapped in a trace section only while Compose tracing is active. The
 * normal colors are the schema's primary background and on-primary text; the disabled ones are its
 * disabled background and muted text.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

public final class PrimaryButtonColors {
   public static final int $stable;
   public static final PrimaryButtonColors INSTANCE;

   static {
      $stable = 0;
      INSTANCE = new PrimaryButtonColors();
   }

   public final long getDisabledBg(Composer $composer, int $changed) {
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(2098336851, $changed, -1, "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Button.Primary.<get-DisabledBg> (AppComponentTokens.kt:36)");
      }

      // consume registers the current composition as a reader of the provided schema, so a change
      // to that schema recomposes the callers of this getter.
      ClickColorSchema schema = (ClickColorSchema)$composer.consume(ThemeConfigs.getConfigProvider());
      long color = schema.getBackground().getDisabled();
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return color;
   }

   public final long getDisabledText(Composer $composer, int $changed) {
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(678553107, $changed, -1, "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Button.Primary.<get-DisabledText> (AppComponentTokens.kt:41)");
      }

      ClickColorSchema schema = (ClickColorSchema)$composer.consume(ThemeConfigs.getConfigProvider());
      long color = schema.getText().getMuted();
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return color;
   }

   public final long getNormalBg(Composer $composer, int $changed) {
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(77532979, $changed, -1, "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Button.Primary.<get-NormalBg> (AppComponentTokens.kt:26)");
      }

      ClickColorSchema schema = (ClickColorSchema)$composer.consume(ThemeConfigs.getConfigProvider());
      long color = schema.getBackground().getPrimary();
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return color;
   }

   public final long getNormalText(Composer $composer, int $changed) {
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(745751603, $changed, -1, "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Button.Primary.<get-NormalText> (AppComponentTokens.kt:31)");
      }

      ClickColorSchema schema = (ClickColorSchema)$composer.consume(ThemeConfigs.getConfigProvider());
      long color = schema.getText().getOnPrimary();
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return color;
   }
}
