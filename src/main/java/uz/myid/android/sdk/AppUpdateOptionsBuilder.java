package uz.myid.android.sdk;

/**
 * Builder of {@link AppUpdateOptions}.
 */
public final class AppUpdateOptionsBuilder extends AppUpdateOptions.Builder {
  public int appUpdateType;
  public boolean allowAssetPackDeletion;
  /** Bit 1: appUpdateType set, bit 2: allowAssetPackDeletion set. */
  public byte setFlags;

  /** Builds the options, or reports the properties that were never set. */
  @Override
  public final AppUpdateOptions build() {
    // The value 3 means both properties were set. Otherwise each missing name is appended after a
    // space, e.g. "Missing required properties: allowAssetPackDeletion".
    if (setFlags != 3) {
      StringBuilder builder = new StringBuilder();
      if ((setFlags & 1) == 0) {
        builder.append(" appUpdateType");
      }
      if ((setFlags & 2) == 0) {
        builder.append(" allowAssetPackDeletion");
      }
      unnamed.Failures.fail("Missing required properties:".concat(builder.toString()));
      return null;
    }
    return new AppUpdateOptionsImpl(appUpdateType, allowAssetPackDeletion, null);
  }

  /** Sets the {@code AppUpdateType} for this request. */
  public final AppUpdateOptions.Builder setAppUpdateType(int appUpdateType) {
    this.appUpdateType = appUpdateType;
    // Setting a property again keeps its flag set, and the last value wins.
    setFlags |= 1;
    return this;
  }

  /** Sets whether asset pack deletion is allowed for this request. */
  @Override
  public final AppUpdateOptions.Builder setAllowAssetPackDeletion(boolean allowAssetPackDeletion) {
    this.allowAssetPackDeletion = allowAssetPackDeletion;
    setFlags |= 2;
    return this;
  }
}
