/*
 * Draws a full-size overlay that dims the screen, cuts a transparent rounded card-shaped window
 * out of its centre, and outlines that window with a 2dp frame. CardGuideOverlayContent follows
 * the Compose compiler's calling pattern. It works out which parameters changed, fills in any
 * defaults, remembers a drawing lambda and hands that lambda to a canvas. restartCardGuideOverlay
 * is the entry the recompose scope calls to run the composable again with the same arguments.
 * drawOverlay works out the geometry on every draw pass and reports the window's vertical position
 * to the callback, as fractions of the canvas height.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class CardGuideOverlayKt {
   /**
    * Re-entry point for recomposition. Bit 0 of the original $changed is set through
    * ChangedFlags.update, and the same $default mask is passed on, so defaulted parameters are
    * filled in again.
    */
   public static Unit restartCardGuideOverlay(Modifier3 modifier, long backgroundColor, long frameColor, Function1 onScanAreaChange, int $changed, int $default, Composer2 $composer, int $force) {
      CardGuideOverlayContent(modifier, backgroundColor, frameColor, onScanAreaChange, $composer, ChangedFlags.update($changed | 1), $default);
      return Unit.INSTANCE;
   }

   public static final void CardGuideOverlayContent(Modifier3 modifier, long backgroundColor, long frameColor, Function1 onScanAreaChange, Composer2 $composer, int $changed, int $default) {
      Composer2 $composer2 = $composer.startRestartGroup(389665743);
      // $dirty gives each parameter a 3-bit slot above bit 0, with masks 6, 48, 384 and 3072 for
      // modifier, background, frame and callback. The lower flag of a slot means unchanged and the
      // upper flag means changed. A defaulted parameter sets both flags, and a slot the caller
      // already filled is kept as is.
      int $dirty = $changed;
      if (($default & 1) != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 6) == 0) {
         $dirty |= $composer2.changed(modifier) ? 4 : 2;
      }

      if (($default & 2) != 0) {
         $dirty |= 48;
      } else if (($changed & 48) == 0) {
         $dirty |= $composer2.changedLong(backgroundColor) ? 32 : 16;
      }

      if (($default & 4) != 0) {
         $dirty |= 384;
      } else if (($changed & 384) == 0) {
         $dirty |= $composer2.changedLong(frameColor) ? 256 : 128;
      }

      if (($default & 8) != 0) {
         $dirty |= 3072;
      } else if (($changed & 3072) == 0) {
         $dirty |= $composer2.changedInstance(onScanAreaChange) ? 2048 : 1024;
      }

      // Mask 1171 picks each slot's unchanged flag plus bit 0. The body runs unless every slot
      // reads unchanged or defaulted (1170), in which case the group may be skipped. For example,
      // a changed frameColor sets 256 instead of 128, so the masked value no longer equals 1170
      // and the body runs.
      if ($composer2.shouldExecute(($dirty & 1171) != 1170, $dirty & 1)) {
         if (($default & 1) != 0) {
            modifier = Modifier3.Companion;
         }

         if (($default & 2) != 0) {
            // The default dim colour is black at 0.6 alpha. Mask 14 leaves the other copy
            // arguments at their defaults.
            backgroundColor = Color2.copy(Color2.Companion.getBlack(), 0.6F, 0.0F, 0.0F, 0.0F, 14, null);
         }

         if (($default & 4) != 0) {
            frameColor = Color2.Companion.getWhite();
         }

         if (($default & 8) != 0) {
            // The default callback is stored in the composition, so later passes reuse the same
            // instance instead of making a new lambda.
            Object defaultCallback = $composer2.rememberedValue();
            if (defaultCallback == Composer2.ComposerKey.getEmpty()) {
               defaultCallback = (Function1) scanArea -> defaultOnScanAreaChange((ScanArea) scanArea);
               $composer2.updateRememberedValue(defaultCallback);
            }

            onScanAreaChange = (Function1) defaultCallback;
         }

         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(389665743, $dirty, -1, "uz.click.evo.feature.cardscanner.CardGuideOverlay (CardGuideOverlay.kt:31)");
         }

         // Offscreen compositing makes the layer draw into its own buffer, so the Clear blend in
         // drawOverlay erases only this overlay's pixels.
         Modifier3 overlayModifier = GraphicsLayerModifiers.graphicsLayer(SizeModifiers.fillMaxSize(modifier, 0.0F, 1, null), 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0L, null, false, null, 0L, 0L, LayerCompositingStrategy.Companion.getOffscreen(), 0, null, 458751, null);
         // the drawing lambda is recreated when any of the colors or the callback change
         boolean invalid = ($dirty & 896) == 256 | ($dirty & 7168) == 2048 | ($dirty & 112) == 32;
         // A change to the modifier alone does not rebuild the lambda, because only
         // overlayModifier uses it.
         Object onDraw = $composer2.rememberedValue();
         if (invalid || onDraw == Composer2.ComposerKey.getEmpty()) {
            // Parameters are copied into locals so the lambda captures the values of this pass.
            Function1 callback = onScanAreaChange;
            long background = backgroundColor;
            long frame = frameColor;
            onDraw = (Function1) drawScope -> drawOverlay(callback, background, frame, (DrawScope2) drawScope);
            $composer2.updateRememberedValue(onDraw);
         }

         Canvas2.drawCanvas(overlayModifier, (Function1) onDraw, $composer2, 0);
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }
      } else {
         $composer2.skipToGroupEnd();
      }

      // A null scope means this group cannot be recomposed on its own. Otherwise the scope gets a
      // restart lambda holding the resolved values and the caller's original $changed and
      // $default.
      RecomposeScopeHandle scope = $composer2.endRestartGroup();
      if (scope != null) {
         Modifier3 finalModifier = modifier;
         long finalBackgroundColor = backgroundColor;
         long finalFrameColor = frameColor;
         Function1 finalOnScanAreaChange = onScanAreaChange;
         scope.updateScope((given0, given1) -> restartCardGuideOverlay(finalModifier, finalBackgroundColor, finalFrameColor, finalOnScanAreaChange, $changed, $default, (Composer2) given0, (Integer) given1));
      }

   }

   public static final Unit defaultOnScanAreaChange(ScanArea scanArea) {
      return Unit.INSTANCE;
   }

   public static final Unit drawOverlay(Function1 onScanAreaChange, long backgroundColor, long frameColor, DrawScope2 drawScope) {
      // The size long packs width into the upper 32 bits and height into the lower 32, each as raw
      // float bits. With a 1000 x 2000 canvas, frameWidth is 900, frameHeight is about 566.25,
      // left is 50 and top is about 716.9.
      float frameWidth = Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) * 0.9F;
      // frame height follows the card's width-to-height ratio
      float frameHeight = frameWidth / 1.589404F;
      float left = (Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) - frameWidth) / 2.0F;
      float top = (Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)) - frameHeight) / 2.0F;
      float radiusX = drawScope.toPx(DpValues.of(11.0F));
      float radiusY = drawScope.toPx(DpValues.of(11.0F));
      // The corner radius packs the x and y radii the same way. Both are 11dp converted to pixels.
      long cornerRadius = CornerRadius2.of((long) Float.floatToRawIntBits(radiusX) << 32 | Float.floatToRawIntBits(radiusY) & 0xffffffffL);
      // Reports the window's top, bottom and centre divided by canvas height, which is about
      // 0.358, 0.642 and 0.5 for the canvas above. The callback runs inside every draw pass.
      onScanAreaChange.invoke(new ScanArea(top / Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)),
            (top + frameHeight) / Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)),
            (top + frameHeight / 2.0F) / Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL))));
      // Order matters: first fill everything with the dim colour, then clear the window with
      // BlendMode Clear, then stroke the frame. Clearing after stroking would erase the inner half
      // of the frame.
      DrawScope2.drawRect(drawScope, backgroundColor, 0L, 0L, 0.0F, null, null, 0, 126, null);
      DrawScope2.drawRoundRect(drawScope, Color2.Companion.getTransparent(),
            Offset2.of((long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL),
            Size2.of((long) Float.floatToRawIntBits(frameWidth) << 32 | Float.floatToRawIntBits(frameHeight) & 0xffffffffL), cornerRadius, null,
            0.0F, null, BlendMode2.Companion.getClear(), 112, null);
      DrawScope2.drawRoundRect(drawScope, frameColor, Offset2.of((long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL),
            Size2.of((long) Float.floatToRawIntBits(frameWidth) << 32 | Float.floatToRawIntBits(frameHeight) & 0xffffffffL), cornerRadius,
            new Stroke2(drawScope.toPx(DpValues.of(2.0F)), 0.0F, 0, 0, null, 30, null), 0.0F, null, 0, 224, null);
      return Unit.INSTANCE;
   }
}
