/*
 * Mutable static fields holding Android color resource IDs taken from R. The values are resource
 * ints, not resolved colors, and any caller may reassign them.
 */
package uz.myid.android.sdk;

public abstract class ResourceIds20 {
  public static int errorColor = R.color.design_default_color_error;
  public static int onErrorColor = R.color.design_default_color_on_error;

  public static int switchThumbTint = R.color.mtrl_switch_thumb_tint;
  public static int switchTrackTint = R.color.mtrl_switch_track_tint;
  public static int calendarDayColor = R.color.test_mtrl_calendar_day;
  public static int calendarDaySelectedColor = R.color.test_mtrl_calendar_day_selected;
  public static int levelZeroColor = R.color.test_level_zero;
  public static int levelOneColor = R.color.test_level_one;
}
