/*
 * Wraps another ProfileProvider and answers encoder profile lookups from an optional override map
 * first, falling back to the wrapped provider. The override map comes from the single
 * ExtraSupportedQualityQuirk component, if one is registered.
 */
package uz.myid.android.sdk;

import androidx.camera.video.internal.compat.quirk.ExtraSupportedQualityQuirk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QualityOverrideProvider implements ProfileProvider {
    public final ProfileProvider delegate;
    public Map<Integer, EncoderProfilesInfo> overrides;

    /**
     * With no quirk registered, overrides stays null and every lookup goes to the delegate. More
     * than one quirk fails checkArgument. With exactly one, its non-null result is copied into a
     * new HashMap.
     */
    public QualityOverrideProvider(ProfileProvider cameraProfileProvider, ComponentList componentList, DatabaseHandle str, Mapper size) {
        this.delegate = cameraProfileProvider;
        List<ExtraSupportedQualityQuirk> apply = componentList.getComponents(ExtraSupportedQualityQuirk.class);
        if (!apply.isEmpty()) {
            Checks.checkArgument(apply.size() == 1);
            Map<Integer, EncoderProfilesInfo> quality = apply.get(0).f(str, cameraProfileProvider, size);
            if (quality != null) {
                this.overrides = new HashMap(quality);
            }
        }
    }

    @Override
    public boolean hasProfile(int i) {
        return findProfile(i) != null;
    }

    @Override
    public EncoderProfilesInfo getProfile(int i) {
        return findProfile(i);
    }

    /**
     * An override wins whenever its key is present, even if it maps to null; in that case
     * getProfile returns null and hasProfile returns false without asking the delegate.
     */
    private EncoderProfilesInfo findProfile(int i) {
        Map<Integer, EncoderProfilesInfo> map = this.overrides;
        if (map != null && map.containsKey(i)) {
            return this.overrides.get(i);
        }
        return this.delegate.getProfile(i);
    }
}
