/*
 * Supplies a shared result provider whose builder ignores every name, timestamp and attribute and
 * whose flush does nothing. Each builder call returns the same builder, so chained calls still
 * compile and run.
 */
package uz.myid.android.sdk;

import java.time.Instant;

public class NoOpEventRecorder implements ResultProvider {
  public static final ResultProvider instance = new NoOpEventRecorder();
  /**
   * One builder holds no state, so a single shared instance serves all callers.
   */
  public static final AttributeSink noOpBuilder = new NoOpEventBuilder();

  public static ResultProvider getInstance() {
    return instance;
  }

  @Override
  public AttributeSink getResult() {
    return noOpBuilder;
  }

  public static final class NoOpEventBuilder implements AttributeSink {
    @Override
    public AttributeSink withName(final String name) {
      return this;
    }

    @Override
    public AttributeSink withTimestamp(final Instant timestamp) {
      return this;
    }

    @Override
    public AttributeSink putValue(final AttributeKey key, final Object value) {
      return this;
    }

    @Override
    public void flush() {}
  }
}
