/*
 * Converts a fixed letter spacing, given in pixels, into em units each time text is measured or
 * drawn, so the spacing stays the same width across text sizes.
 */
package uz.myid.android.sdk;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * A span to apply letter spacing to text.
 */
public final class LetterSpacingSpan2 extends MetricAffectingSpan {
   public final float letterSpacing;
   
   public LetterSpacingSpan2(float letterSpacing) {
      this.letterSpacing = letterSpacing;
   }
   
   @Override
   public void updateDrawState(TextPaint textPaint) {
      applyLetterSpacing(textPaint);
   }
   
   @Override
   public void updateMeasureState(TextPaint textPaint) {
      applyLetterSpacing(textPaint);
   }
   
   /**
    * Applies the {@link #letterSpacing} to {@link TextPaint}.
    */
   public final void applyLetterSpacing(TextPaint paint) {
      float textSize = paint.getTextSize();
      float textScaleX = paint.getTextScaleX();
      float em = textSize * textScaleX;
      // A zero text size or scale would divide by zero, so the paint's spacing is left as it was.
      if (em == 0.0f) {
         return;
      }
      // Example: 2 px spacing on 20 px text at scale 1.0 gives 2 / 20 = 0.1 em.
      paint.setLetterSpacing(letterSpacing / em);
   }
}
