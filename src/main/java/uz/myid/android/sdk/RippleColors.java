/*
 * Derives ripple colours from a colour state list: each state's colour has its alpha doubled and
 * capped, and the results form a list keyed by the selected, focused and fallback states. It also
 * replaces a null list with transparent, warns about a transparent default on older releases, and
 * tests whether a state set holds enabled plus an active state.
 */
package uz.myid.android.sdk;

import android.content.res.ColorStateList;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

public abstract class RippleColors {

  public static final int[] PRESSED_STATE = new int[] {android.R.attr.state_pressed};
  public static final int[] FOCUSED_STATE = new int[] {android.R.attr.state_focused};
  public static final int[] SELECTED_PRESSED_STATE =
          new int[] {android.R.attr.state_selected, android.R.attr.state_pressed};
  public static final int[] SELECTED_STATE = new int[] {android.R.attr.state_selected};
  public static final int[] ENABLED_PRESSED_STATE =
          new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed};

  public static final String TAG = RippleColors.class.getSimpleName();

  public static int getRippleColorForState(ColorStateList colorStateList, int[] state) {
    // A null list yields colour 0, which stays 0 after doubling; states with no match fall back to
    // the list's default colour.
    int rippleColor =
            colorStateList != null ? colorStateList.getColorForState(state, colorStateList.getDefaultColor()) : 0;
    return doubleAlpha(rippleColor);
  }

  public static ColorStateList sanitizeColorStateList(ColorStateList rippleColor) {
    if (rippleColor == null) {
      return ColorStateList.valueOf(android.graphics.Color.TRANSPARENT);
    }
    // The check runs only up to Android 8.1, O_MR1.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
      // Warns when the default color is transparent but the enabled and pressed color is not.
      int defaultColor = rippleColor.getDefaultColor();
      int pressedColor = rippleColor.getColorForState(ENABLED_PRESSED_STATE, 0);
      if (android.graphics.Color.alpha(defaultColor) == 0 && android.graphics.Color.alpha(pressedColor) != 0) {
        Log.w(
                TAG, "Use a non-transparent color for the default color as it will be used to finish"
                        + " ripple animations.");
      }
    }
    return rippleColor;
  }

  public static boolean isEnabledAndActive(int[] stateSet) {
    boolean enabledFound = false;
    boolean activeFound = false;
    // Both flags must be found: enabled with pressed gives true, while pressed alone or enabled
    // alone gives false.
    for (int state : stateSet) {
      if (state == android.R.attr.state_enabled) {
        enabledFound = true;
      } else if (state == android.R.attr.state_focused
              || state == android.R.attr.state_pressed
              || state == android.R.attr.state_hovered) {
        activeFound = true;
      }
    }
    return enabledFound && activeFound;
  }

  /**
   * Builds a ripple color state list for the selected, focused and default states.
   *
   * @param rippleColor source color state list, may be null
   * @return a new color state list
   */
  public static ColorStateList createRippleColorStateList(ColorStateList rippleColor) {
    int[][] rippleColorSpecs = new int[3][];
    int[] rippleColors = new int[3];

    // ColorStateList takes the first matching spec, so selected is checked before focused, and
    // StateSet.NOTHING goes last as the match-anything fallback; selected takes the
    // selected-pressed colour and the fallback takes the pressed colour.
    rippleColorSpecs[0] = SELECTED_STATE;
    rippleColors[0] = getRippleColorForState(rippleColor, SELECTED_PRESSED_STATE);

    rippleColorSpecs[1] = FOCUSED_STATE;
    rippleColors[1] = getRippleColorForState(rippleColor, FOCUSED_STATE);

    rippleColorSpecs[2] = StateSet.NOTHING;
    rippleColors[2] = getRippleColorForState(rippleColor, PRESSED_STATE);

    return new ColorStateList(rippleColorSpecs, rippleColors);
  }

  public static int doubleAlpha(int color) {
    // If the alpha value is < 50%, double it, otherwise set it to max.
    int alpha = Math.min(android.graphics.Color.alpha(color) * 2, 255);
    return ColorUtils2.setAlphaComponent(color, alpha);
  }
}
