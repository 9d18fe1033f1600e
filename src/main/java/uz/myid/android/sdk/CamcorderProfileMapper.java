/*
 * Converts a legacy CamcorderProfile into an EncoderProfiles value. It copies the profile's
 * duration and file format and wraps its audio and video settings in two single-element lists.
 * toVideoProfile drives the work and calls the two list builders, which read only the profile
 * passed in and share no state.
 */
package uz.myid.android.sdk;

import android.media.CamcorderProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a legacy {@link CamcorderProfile} to {@link EncoderProfiles}.
 */
public abstract class CamcorderProfileMapper {

    public static EncoderProfiles toVideoProfile(CamcorderProfile profile) {
        return EncoderProfiles.Factory.create(
                profile.duration,
                profile.fileFormat,
                buildAudioCodecs(profile),
                buildVideoCodecs(profile));
    }

    public static List buildAudioCodecs(
            CamcorderProfile profile) {
        List list = new ArrayList<>();
        // The MIME type and the audio profile are both looked up from the same codec id, so they
        // always match profile.audioCodec.
        list.add(EncoderProfiles.AudioProfile.create(profile.audioCodec,
                        EncoderProfiles.getAudioCodecMimeType(profile.audioCodec),
                        profile.audioBitRate, profile.audioSampleRate,
                        profile.audioChannels,
                        EncoderProfiles.getAudioProfile(profile.audioCodec)));
        return list;
    }

    public static List buildVideoCodecs(
            CamcorderProfile profile) {
        List list = new ArrayList<>();
        // Only codec, bit rate, frame rate and frame size come from the profile; the last four
        // arguments are the same fixed constants for every profile.
        list.add(EncoderProfiles.VideoProfile.create(profile.videoCodec,
                        EncoderProfiles.getVideoCodecMimeType(profile.videoCodec), profile.videoBitRate,
                        profile.videoFrameRate, profile.videoFrameWidth,
                        profile.videoFrameHeight,
                        -1,
                        8,
                        0, 0));
        return list;
    }
}
