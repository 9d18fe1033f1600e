/*
 * An immutable pair of an active flag and a MainScreenWidgets type. copy builds a new instance,
 * copy$default fills unset arguments from an existing one, and equals, hashCode and toString cover
 * both fields.
 */
package uz.myid.android.sdk;

public final class WidgetsSettingsItemState {
  public final boolean active;

  public final MainScreenWidgets type;

  public WidgetsSettingsItemState(boolean active, MainScreenWidgets type) {
    super();
    this.active = active;
    this.type = type;
  }

  public final WidgetsSettingsItemState copy(boolean active, MainScreenWidgets type) {
    return new WidgetsSettingsItemState(active, type);
  }

  /**
   * Bit 1 of mask keeps the original active and bit 2 the original type. For example, mask 1 with
   * type T keeps active and takes T, while mask 3 gives an equal copy.
   */
  public static WidgetsSettingsItemState copy$default(
      WidgetsSettingsItemState widgetsSettingsItemUiState,
      boolean active,
      MainScreenWidgets screenType,
      int mask,
      Object marker) {
    if ((mask & 1) != 0) {
      active = widgetsSettingsItemUiState.active;
    }

    MainScreenWidgets newType = screenType;
    if ((mask & 2) != 0) {
      newType = widgetsSettingsItemUiState.type;
    }

    return widgetsSettingsItemUiState.copy(active, newType);
  }

  public final boolean isActive() {
    return this.active;
  }

  public final MainScreenWidgets getType() {
    return this.type;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof WidgetsSettingsItemState)) {
      return false;
    }

    WidgetsSettingsItemState widgetsSettingsItemUiState = (WidgetsSettingsItemState) other;
    // The type is compared by identity (==), not with equals.
    return this.active != widgetsSettingsItemUiState.active
        ? false
        : this.type == widgetsSettingsItemUiState.type;
  }

  @Override
  public int hashCode() {
    // For example, active true gives Boolean.hashCode 1231, times 31 is 38161, plus
    // type.hashCode().
    return Boolean.hashCode(this.active) * 31 + this.type.hashCode();
  }

  @Override
  public String toString() {
    return "WidgetsSettingsItemUiState(active=" + this.active + ", type=" + this.type + ")";
  }
}
