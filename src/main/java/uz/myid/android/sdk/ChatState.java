/*
 * Abstract value type assembled through a builder: builder() hands out a ChatStateImpl.Builder,
 * callers chain the setters, and build() produces the ChatState. It implements lxn and narrows
 * getState to return InstrumentationScope.
 */
package uz.myid.android.sdk;

import java.util.List;

public abstract class ChatState implements lxn {

  /**
   * Overrides the lxn accessor with the narrower return type InstrumentationScope.
   */
  @Override
  public abstract InstrumentationScope getState();

  public static ChatState.Builder builder() {
    return new ChatStateImpl.Builder();
  }

  /** Builder for {@link ChatState} */
  public abstract static class Builder {
    public abstract Builder setTitle(String title);
    public abstract Builder setState(InstrumentationScope value);
    public abstract Builder setCount(int value);
    public abstract Builder setLimit(int value);
    public abstract Builder setAction(PartyRole value);
    public abstract Builder setPrimaryAction(FeatureSetting value);
    public abstract Builder setSecondaryAction(FeatureSetting value);
    public abstract Builder setSchedule(uhl value);
    public abstract Builder setCalendar(fk1 value);
    public abstract Builder setItems(List value);
    public abstract Builder setStatus(l4o value);
    public abstract Builder setPriority(int value);
    public abstract Builder setTags(List value);
    public abstract Builder setDuration(long value);
    public abstract Builder setTimestamp(long value);

    public abstract ChatState build();
  }
}
