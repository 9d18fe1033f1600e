/*
 * Abstract event value built through the nested builder. builder() returns a new
 * EventDataValue.Builder, while fromString and fromBytes return one with the transport name or the
 * payload already set. The caller sets the remaining fields before autoBuild produces the value.
 */
package uz.myid.android.sdk;

public abstract class EventData {

 public static EventDataBuilder builder() {
  return new EventDataValue.Builder();
 }

 public static EventDataBuilder fromString(String transportName) {
  // Each call gets its own builder, so callers never share partly set fields.
  return builder().setTransportName(transportName);
 }

 public static EventDataBuilder fromBytes(
   byte[] payload) {

  return builder().setPayload(payload);
 }

 public abstract EventPriority getPriority();

 public abstract Integer getEventCode();

 public abstract long getEventMillis();

 public abstract long getUptimeMillis();

 public abstract EventEncoding getEncoding();

 public abstract EventMetadata getMetadata();

 public abstract byte[] getPayload();

 public abstract String getTransportName();

 public abstract long getLimit();

 public abstract static class EventDataBuilder {

  public abstract EventDataBuilder setTransportName(String transportName);

  public abstract EventDataBuilder setEventMillis(long eventMillis);

  public abstract EventDataBuilder setUptimeMillis(long uptimeMillis);

  public abstract EventDataBuilder setPayload(byte[] payload);

  public abstract EventDataBuilder setEventCode(Integer eventCode);

  public abstract EventDataBuilder setEncoding(EventEncoding encoding);

  public abstract EventDataBuilder setPriority(EventPriority priority);

  public abstract EventDataBuilder setLimit(long maxSize);

  public abstract EventDataBuilder setMetadata(EventMetadata metadata);

  /**
   * Returns the finished EventData made from everything set on this builder.
   */
  public abstract EventData autoBuild();
 }
}
