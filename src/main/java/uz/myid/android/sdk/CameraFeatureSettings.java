/*
 * Holds an immutable set of four camera feature values and gives them value semantics. The getters
 * satisfy FeatureSettingsBase, while equals, hashCode and toString all work from the same four
 * fields. Because equals compares through the base-class getters, an instance can equal any other
 * FeatureSettingsBase carrying the same values, not only another CameraFeatureSettings.
 */
package uz.myid.android.sdk;

public final class CameraFeatureSettings extends CameraFeatures.FeatureSettingsBase {
    public final int cameraMode;
    public final boolean previewStabilizationOn;
    public final int requiredMaxBitDepth;
    public final boolean ultraHdrOn;

    @Override // uz.myid.android.sdk.CameraFeatures.FeatureSettingsBase
    public int getCameraMode() {
        return this.cameraMode;
    }

    @Override // uz.myid.android.sdk.CameraFeatures.FeatureSettingsBase
    public int getRequiredMaxBitDepth() {
        return this.requiredMaxBitDepth;
    }

    @Override // uz.myid.android.sdk.CameraFeatures.FeatureSettingsBase
    public boolean isPreviewStabilizationOn() {
        return this.previewStabilizationOn;
    }

    @Override // uz.myid.android.sdk.CameraFeatures.FeatureSettingsBase
    public boolean isUltraHdrOn() {
        return this.ultraHdrOn;
    }

    /**
     * Stores the values exactly as given, with no range or consistency checks.
     */
    public CameraFeatureSettings(int cameraMode, int requiredMaxBitDepth, boolean previewStabilizationOn, boolean ultraHdrOn) {
        this.cameraMode = cameraMode;
        this.requiredMaxBitDepth = requiredMaxBitDepth;
        this.previewStabilizationOn = previewStabilizationOn;
        this.ultraHdrOn = ultraHdrOn;
    }

    public String toString() {
        return "FeatureSettings{cameraMode=" + this.cameraMode + ", requiredMaxBitDepth=" + this.requiredMaxBitDepth + ", previewStabilizationOn=" + this.previewStabilizationOn + ", ultraHdrOn=" + this.ultraHdrOn + "}";
    }

    /**
     * Accepts any FeatureSettingsBase and compares all four values through its getters; null and
     * unrelated types fail the instanceof test and fall through to false.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CameraFeatures.FeatureSettingsBase) {
            CameraFeatures.FeatureSettingsBase that = (CameraFeatures.FeatureSettingsBase) o;
            if (this.cameraMode == that.getCameraMode() && this.requiredMaxBitDepth == that.getRequiredMaxBitDepth() && this.previewStabilizationOn == that.isPreviewStabilizationOn() && this.ultraHdrOn == that.isUltraHdrOn()) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        int i;
        int cameraMode = this.cameraMode;
        int requiredMaxBitDepth = this.requiredMaxBitDepth;
        // Folds the fields in a fixed order, XOR-ing each into the running value and multiplying
        // by 1000003; each boolean contributes 1231 for true and 1237 for false, the values
        // Boolean.hashCode uses. The field order must stay in step with equals so that equal
        // instances hash alike.
        int i2 = (((((cameraMode ^ 1000003) * 1000003) ^ requiredMaxBitDepth) * 1000003) ^ (this.previewStabilizationOn ? 1231 : 1237)) * 1000003;
        if (this.ultraHdrOn) {
            i = 1231;
        } else {
            i = 1237;
        }
        return i2 ^ i;
    }
}
