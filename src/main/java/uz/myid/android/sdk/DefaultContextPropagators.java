/*
 * Holds one TextPropagator and hands it out through ColorScheme2; the shared instance b, returned
 * by a(), wraps TextPropagatorDefaults.empty().
 */
package uz.myid.android.sdk;

public final class DefaultContextPropagators implements ColorScheme2 {

  /**
   * Created once at class initialization, so every a() call returns this same object.
   */
  public static final ColorScheme2 b =
      new DefaultContextPropagators(TextPropagatorDefaults.empty());
  public final TextPropagator textMapPropagator;

  public DefaultContextPropagators(TextPropagator textMapPropagator) {
    this.textMapPropagator = textMapPropagator;
  }

  /** Returns the shared default instance. */
  public static ColorScheme2 a() {
    return b;
  }

  @Override
  public TextPropagator getTextMapPropagator() {
    return textMapPropagator;
  }

  @Override
  public String toString() {
    return "DefaultContextPropagators{" + "textMapPropagator=" + textMapPropagator + '}';
  }
}
