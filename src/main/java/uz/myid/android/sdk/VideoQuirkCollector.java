/*
 * Builds the list of camera video compatibility quirks that a QuirkPolicy enables. For each of
 * twenty quirk classes, in a fixed order, it calls the class's static load() and passes the class
 * together with that result to shouldEnableQuirk. A true answer appends a fresh instance of that
 * class. The list therefore holds each quirk at most once, in check order, and is empty when the
 * policy enables none. The policy's answer alone decides each entry; nothing here combines or
 * overrides them.
 */
package uz.myid.android.sdk;

import androidx.camera.video.internal.compat.quirk.AudioEncoderIgnoresInputTimestampQuirk;
import androidx.camera.video.internal.compat.quirk.AudioTimestampFramePositionIncorrectQuirk;
import androidx.camera.video.internal.compat.quirk.CameraUseInconsistentTimebaseQuirk;
import androidx.camera.video.internal.compat.quirk.CodecStuckOnFlushQuirk;
import androidx.camera.video.internal.compat.quirk.DeactivateEncoderSurfaceBeforeStopEncoderQuirk;
import androidx.camera.video.internal.compat.quirk.EncoderNotUsePersistentInputSurfaceQuirk;
import androidx.camera.video.internal.compat.quirk.ExcludeStretchedVideoQualityQuirk;
import androidx.camera.video.internal.compat.quirk.ExtraSupportedQualityQuirk;
import androidx.camera.video.internal.compat.quirk.ExtraSupportedResolutionQuirk;
import androidx.camera.video.internal.compat.quirk.MediaCodecInfoReportIncorrectInfoQuirk;
import androidx.camera.video.internal.compat.quirk.MediaFormatMustNotUseFrameRateToFindEncoderQuirk;
import androidx.camera.video.internal.compat.quirk.MediaStoreVideoCannotWrite;
import androidx.camera.video.internal.compat.quirk.NegativeLatLongSavesIncorrectlyQuirk;
import androidx.camera.video.internal.compat.quirk.ReportedVideoQualityNotSupportedQuirk;
import androidx.camera.video.internal.compat.quirk.SignalEosOutputBufferNotComeQuirk;
import androidx.camera.video.internal.compat.quirk.SizeCannotEncodeVideoQuirk;
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;
import androidx.camera.video.internal.compat.quirk.StretchedVideoResolutionQuirk;
import androidx.camera.video.internal.compat.quirk.VideoEncoderCrashQuirk;
import androidx.camera.video.internal.compat.quirk.VideoEncoderSuspendDoesNotIncludeSuspendTimeQuirk;

import java.util.ArrayList;
import java.util.List;

public abstract class VideoQuirkCollector {
    /**
     * Returns a new raw ArrayList on every call, so callers may change it freely. load() is
     * evaluated for every quirk, whether or not the policy ends up enabling it.
     */
    public static List collectQuirks(QuirkPolicy quirks) {
        // Filled in check order, so a caller reading it sees the quirks in the same order as the
        // if blocks below.
        ArrayList quirkList = new ArrayList();
        // Each block follows this pattern: the policy receives the class literal and the boolean
        // from that class's load(), and its answer alone decides whether an instance is added.
        if (quirks.shouldEnableQuirk(MediaFormatMustNotUseFrameRateToFindEncoderQuirk.class, MediaFormatMustNotUseFrameRateToFindEncoderQuirk.load())) {
            quirkList.add(new MediaFormatMustNotUseFrameRateToFindEncoderQuirk());
        }
        if (quirks.shouldEnableQuirk(MediaCodecInfoReportIncorrectInfoQuirk.class, MediaCodecInfoReportIncorrectInfoQuirk.load())) {
            quirkList.add(new MediaCodecInfoReportIncorrectInfoQuirk());
        }
        if (quirks.shouldEnableQuirk(DeactivateEncoderSurfaceBeforeStopEncoderQuirk.class, DeactivateEncoderSurfaceBeforeStopEncoderQuirk.load())) {
            quirkList.add(new DeactivateEncoderSurfaceBeforeStopEncoderQuirk());
        }
        if (quirks.shouldEnableQuirk(CameraUseInconsistentTimebaseQuirk.class, CameraUseInconsistentTimebaseQuirk.load())) {
            quirkList.add(new CameraUseInconsistentTimebaseQuirk());
        }
        if (quirks.shouldEnableQuirk(ReportedVideoQualityNotSupportedQuirk.class, ReportedVideoQualityNotSupportedQuirk.load())) {
            quirkList.add(new ReportedVideoQualityNotSupportedQuirk());
        }
        if (quirks.shouldEnableQuirk(EncoderNotUsePersistentInputSurfaceQuirk.class, EncoderNotUsePersistentInputSurfaceQuirk.load())) {
            quirkList.add(new EncoderNotUsePersistentInputSurfaceQuirk());
        }
        // Order matters only for position in the list. No block reads the list or another quirk's
        // result, so blocks can be reordered or added without changing the other decisions.
        if (quirks.shouldEnableQuirk(VideoEncoderCrashQuirk.class, VideoEncoderCrashQuirk.load())) {
            quirkList.add(new VideoEncoderCrashQuirk());
        }
        if (quirks.shouldEnableQuirk(ExcludeStretchedVideoQualityQuirk.class, ExcludeStretchedVideoQualityQuirk.load())) {
            quirkList.add(new ExcludeStretchedVideoQualityQuirk());
        }
        if (quirks.shouldEnableQuirk(MediaStoreVideoCannotWrite.class, MediaStoreVideoCannotWrite.load())) {
            quirkList.add(new MediaStoreVideoCannotWrite());
        }
        if (quirks.shouldEnableQuirk(AudioEncoderIgnoresInputTimestampQuirk.class, AudioEncoderIgnoresInputTimestampQuirk.load())) {
            quirkList.add(new AudioEncoderIgnoresInputTimestampQuirk());
        }
        if (quirks.shouldEnableQuirk(VideoEncoderSuspendDoesNotIncludeSuspendTimeQuirk.class, VideoEncoderSuspendDoesNotIncludeSuspendTimeQuirk.load())) {
            quirkList.add(new VideoEncoderSuspendDoesNotIncludeSuspendTimeQuirk());
        }
        if (quirks.shouldEnableQuirk(NegativeLatLongSavesIncorrectlyQuirk.class, NegativeLatLongSavesIncorrectlyQuirk.load())) {
            quirkList.add(new NegativeLatLongSavesIncorrectlyQuirk());
        }
        if (quirks.shouldEnableQuirk(AudioTimestampFramePositionIncorrectQuirk.class, AudioTimestampFramePositionIncorrectQuirk.load())) {
            quirkList.add(new AudioTimestampFramePositionIncorrectQuirk());
        }
        // A new block must use the same class for the class literal, for load() and for the added
        // instance; otherwise the policy would judge one quirk while the list received another.
        if (quirks.shouldEnableQuirk(ExtraSupportedResolutionQuirk.class, ExtraSupportedResolutionQuirk.load())) {
            quirkList.add(new ExtraSupportedResolutionQuirk());
        }
        if (quirks.shouldEnableQuirk(StretchedVideoResolutionQuirk.class, StretchedVideoResolutionQuirk.load())) {
            quirkList.add(new StretchedVideoResolutionQuirk());
        }
        if (quirks.shouldEnableQuirk(CodecStuckOnFlushQuirk.class, CodecStuckOnFlushQuirk.load())) {
            quirkList.add(new CodecStuckOnFlushQuirk());
        }
        if (quirks.shouldEnableQuirk(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class, StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.load())) {
            quirkList.add(new StopCodecAfterSurfaceRemovalCrashMediaServerQuirk());
        }
        if (quirks.shouldEnableQuirk(ExtraSupportedQualityQuirk.class, ExtraSupportedQualityQuirk.load())) {
            quirkList.add(new ExtraSupportedQualityQuirk());
        }
        if (quirks.shouldEnableQuirk(SignalEosOutputBufferNotComeQuirk.class, SignalEosOutputBufferNotComeQuirk.load())) {
            quirkList.add(new SignalEosOutputBufferNotComeQuirk());
        }
        if (quirks.shouldEnableQuirk(SizeCannotEncodeVideoQuirk.class, SizeCannotEncodeVideoQuirk.load())) {
            quirkList.add(new SizeCannotEncodeVideoQuirk());
        }
        // The list may be empty, but this method never returns null.
        return quirkList;
    }
}
