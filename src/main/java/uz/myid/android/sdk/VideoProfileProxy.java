/*
 * Immutable value object holding one video encoder profile's ten settings, implementing
 * EncoderProfiles.VideoSpec. The constructor stores each field and rejects a null media type, and
 * the getters return the fields unchanged. equals, hashCode and toString each use all ten fields
 * in declaration order, and equals compares through the other object's getters.
 */
package uz.myid.android.sdk;

public final class VideoProfileProxy extends EncoderProfiles.VideoSpec {
    public final int codec;
    public final String mediaType;
    public final int bitrate;
    public final int frameRate;
    public final int width;
    public final int height;
    public final int profile;
    public final int bitDepth;
    public final int chromaSubsampling;
    public final int hdrFormat;

    public VideoProfileProxy(int codec, String mediaType, int bitrate, int frameRate, int width, int height, int profile, int bitDepth, int chromaSubsampling, int hdrFormat) {
        this.codec = codec;
        // mediaType is the only reference field, and equals and hashCode call methods on it, so
        // null is rejected here. If the reporter returns, throw null raises a NullPointerException
        // and construction stops.
        if (mediaType == null) {
            ErrorReporter2.nullPointer("Null mediaType");
            throw null;
        }
        this.mediaType = mediaType;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.width = width;
        this.height = height;
        this.profile = profile;
        this.bitDepth = bitDepth;
        this.chromaSubsampling = chromaSubsampling;
        this.hdrFormat = hdrFormat;
    }

    @Override // uz.myid.android.sdk.EncoderProfiles.VideoSpec
    public int getBitDepth() {
        return this.bitDepth;
    }

    @Override // uz.myid.android.sdk.EncoderProfiles.VideoSpec
    public int getBitrate() {
        return this.bitrate;
    }

    @Override // uz.myid.android.sdk.EncoderProfiles.VideoSpec
    public int getChromaSubsampling() {
        return this.chromaSubsampling;
    }

    @Override // uz.myid.android.sdk.EncoderProfiles.VideoSpec
    public int getCodec() {
        return this.codec;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any VideoSpec is accepted, not just this class. Because values are read through its
        // getters, another implementation with the same ten values compares equal.
        if (obj instanceof EncoderProfiles.VideoSpec) {
            EncoderProfiles.VideoSpec other = (EncoderProfiles.VideoSpec) obj;
            // Fields are checked in declaration order, and the first mismatch stops the chain and
            // falls through to false.
            if (this.codec == other.getCodec() && this.mediaType.equals(other.getMediaType()) && this.bitrate == other.getBitrate() && this.frameRate == other.getFrameRate() && this.width == other.getWidth() && this.height == other.getHeight() && this.profile == other.getProfile() && this.bitDepth == other.getBitDepth() && this.chromaSubsampling == other.getChromaSubsampling() && this.hdrFormat == other.getHdrFormat()) {
                return true;
            }
        }
        return false;
    }

    @Override // uz.myid.android.sdk.EncoderProfiles.VideoSpec
    public int getFrameRate() {
        return this.frameRate;
    }

    @Override // uz.myid.android.sdk.EncoderProfiles.VideoSpec
    public int getHdrFormat() {
        return this.hdrFormat;
    }

    @Override // uz.myid.android.sdk.EncoderProfiles.VideoSpec
    public int getHeight() {
        return this.height;
    }

    @Override
    public int hashCode() {
        // The hash starts from codec ^ 1000003 and then, for each later field, multiplies by
        // 1000003 and XORs the field in, with int overflow wrapping. For example, codec 1 gives 1
        // ^ 1000003 = 1000002 before the first multiply.
        return ((((((((((((((((((this.codec ^ 1000003) * 1000003) ^ this.mediaType.hashCode()) * 1000003) ^ this.bitrate) * 1000003) ^ this.frameRate) * 1000003) ^ this.width) * 1000003) ^ this.height) * 1000003) ^ this.profile) * 1000003) ^ this.bitDepth) * 1000003) ^ this.chromaSubsampling) * 1000003) ^ this.hdrFormat;
    }

    @Override // uz.myid.android.sdk.EncoderProfiles.VideoSpec
    public String getMediaType() {
        return this.mediaType;
    }

    @Override // uz.myid.android.sdk.EncoderProfiles.VideoSpec
    public int getProfile() {
        return this.profile;
    }

    @Override // uz.myid.android.sdk.EncoderProfiles.VideoSpec
    public int getWidth() {
        return this.width;
    }

    @Override
    public String toString() {
        // Lists all ten fields in declaration order, with mediaType shown as its raw string.
        return "VideoProfileProxy{codec=" + this.codec + ", mediaType=" + this.mediaType + ", bitrate=" + this.bitrate + ", frameRate=" + this.frameRate + ", width=" + this.width + ", height=" + this.height + ", profile=" + this.profile + ", bitDepth=" + this.bitDepth + ", chromaSubsampling=" + this.chromaSubsampling + ", hdrFormat=" + this.hdrFormat + "}";
    }
}
