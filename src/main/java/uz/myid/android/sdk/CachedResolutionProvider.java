/*
 * Wraps another recording-profile provider, caches its result for each quality level, and rewrites
 * video sizes when a stretched-resolution quirk supplies one. getProfile and hasProfile both go
 * through getOrCreate. On the first request for a quality, getOrCreate fetches the delegate's
 * profiles, searches the quirks and stores the outcome. Later requests read only the map.
 */
package uz.myid.android.sdk;

import android.util.Size;

import androidx.camera.video.internal.compat.quirk.StretchedVideoResolutionQuirk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CachedResolutionProvider implements ProfileProvider {
    /**
     * Maps quality to the resolved profiles. Null results are stored as well, so a hit is decided
     * by containsKey rather than by get.
     */
    public final Map cache = new HashMap();
    public final ProfileProvider delegate;
    public final ComponentList quirks;

    public CachedResolutionProvider(ProfileProvider profileProvider, ComponentList componentList) {
        this.delegate = profileProvider;
        this.quirks = componentList;
    }

    /**
     * Copies every video field except width and height, which come from the given size.
     */
    public static RecordingProfiles.Video withSize(RecordingProfiles.Video video, Size size) {
        return RecordingProfiles.Video.create(video.getCodec(), video.getMediaType(), video.getBitrate(), video.getFrameRate(), size.getWidth(), size.getHeight(), video.getProfile(), video.getBitDepth(), video.getChromaSubsampling(), video.getHdrFormat());
    }

    private RecordingProfiles getOrCreate(int quality) {
        RecordingProfiles result;
        if (this.cache.containsKey(Integer.valueOf(quality))) {
            return (RecordingProfiles) this.cache.get(Integer.valueOf(quality));
        }
        if (this.delegate.hasProfile(quality)) {
            // The delegate has just reported that the profile exists, so a null here throws
            // NullPointerException.
            RecordingProfiles profiles = (RecordingProfiles) Objects.requireNonNull(this.delegate.getProfile(quality));
            Size stretchedSize = findStretchedSize(quality);
            // With no quirk size, the delegate's profiles are used unchanged.
            result = stretchedSize != null ? applySize(profiles, stretchedSize) : profiles;
        } else {
            result = null;
        }
        this.cache.put(Integer.valueOf(quality), result);
        return result;
    }

    public final RecordingProfiles applySize(RecordingProfiles profiles, Size size) {
        ArrayList arrayList = new ArrayList();
        Iterator<RecordingProfiles.Video> iterator = ((List<RecordingProfiles.Video>) profiles.getVideoProfiles()).iterator();
        while (iterator.hasNext()) {
            arrayList.add(withSize(iterator.next(), size));
        }
        // With no video profiles, the result is null. getOrCreate caches that null, and hasProfile
        // then reports false for this quality.
        if (arrayList.isEmpty()) {
            return null;
        }
        return RecordingProfiles.Immutable.create(profiles.getDefaultDurationSeconds(), profiles.getRecommendedFileFormat(), profiles.getAudioProfiles(), arrayList);
    }

    public final Size findStretchedSize(int quality) {
        // Only the first non-null quirk is consulted. Its answer, which may be null, is returned
        // without looking at later quirks.
        Iterator<Object> iterator = this.quirks.getComponents(StretchedVideoResolutionQuirk.class).iterator();
        while (iterator.hasNext()) {
            StretchedVideoResolutionQuirk stretchedVideoResolutionQuirk = (StretchedVideoResolutionQuirk) iterator.next();
            if (stretchedVideoResolutionQuirk != null) {
                return stretchedVideoResolutionQuirk.f(quality);
            }
        }
        return null;
    }

    @Override
    public boolean hasProfile(int quality) {
        // A quality passes only if the delegate has it and the cached result is non-null. The
        // second check fails when applySize found no video profiles.
        if (this.delegate.hasProfile(quality)) {
            return getOrCreate(quality) != null;
        }
        return false;
    }

    @Override
    public RecordingProfiles getProfile(int quality) {
        return getOrCreate(quality);
    }
}
