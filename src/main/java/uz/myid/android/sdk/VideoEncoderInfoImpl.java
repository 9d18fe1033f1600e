/*
 * Exposes the MediaCodecInfo.VideoCapabilities of one codec and media type as size, alignment and
 * bitrate ranges. create finds the codec through CodecLookup and builds the instance. The static
 * factory wraps that call and converts failures into a logged warning and a null result. The
 * per-dimension range queries convert any failure into an IllegalArgumentException.
 */
package uz.myid.android.sdk;

import android.media.MediaCodecInfo;
import android.util.Range;

import java.util.Objects;

public class VideoEncoderInfoImpl extends EncoderInfoBase implements RangeCapabilities {
    /**
     * Returns null instead of throwing when no matching encoder can be built, so callers must
     * handle a missing result.
     */
    public static final Mapper2 factory = codecSelection -> {
        try {
            return VideoEncoderInfoFactory.from(create((CodecSelection) codecSelection), null);
        } catch (EncoderException e) {
            Logger2.warn("VideoEncoderInfoImpl", "Unable to find a VideoEncoderInfoImpl", e);
            return null;
        }
    };
    public final MediaCodecInfo.VideoCapabilities capabilities;

    public VideoEncoderInfoImpl(MediaCodecInfo codecInfo, String mediaType) throws EncoderException {
        super(codecInfo, mediaType);
        MediaCodecInfo.VideoCapabilities videoCapabilities = this.codecCapabilities.getVideoCapabilities();
        // Fails with a NullPointerException when the codec reports no video capabilities.
        Objects.requireNonNull(videoCapabilities);
        capabilities = videoCapabilities;
    }

    public static VideoEncoderInfoImpl create(CodecSelection codecSelection)
            throws EncoderException {
        // CodecLookup.findCodecInfo can throw EncoderException, and the static factory catches it.
        return new VideoEncoderInfoImpl(CodecLookup.findCodecInfo(codecSelection), codecSelection.getMediaType());
    }

    /**
     * An IllegalArgumentException is returned unchanged and anything else is wrapped, so callers
     * see one exception type.
     */
    public static IllegalArgumentException toIllegalArgument(Throwable t) {
        return t instanceof IllegalArgumentException ? (IllegalArgumentException) t
                : new IllegalArgumentException(t);
    }

    @Override
    public boolean isSupported() {
        // Always reports support, with no check against the capabilities.
        return true;
    }

    @Override
    public Range getWidthRangeForHeight(int height) {
        try {
            // Android throws when the height is unsupported, and that error surfaces here as an
            // IllegalArgumentException.
            return capabilities.getSupportedWidthsFor(height);
        } catch (Throwable e) {
            throw toIllegalArgument(e);
        }
    }

    @Override
    public int getHeightAlignment() {
        return capabilities.getHeightAlignment();
    }

    @Override
    public boolean isSizeSupported(int width, int height) {
        return capabilities.isSizeSupported(width, height);
    }

    @Override
    public int getWidthAlignment() {
        return capabilities.getWidthAlignment();
    }

    @Override
    public Range getBitrateRange() {
        return capabilities.getBitrateRange();
    }

    @Override
    public Range getHeightRangeForWidth(int width) {
        try {
            // Mirrors getWidthRangeForHeight with the dimensions swapped, including the same
            // exception conversion.
            return capabilities.getSupportedHeightsFor(width);
        } catch (Throwable e) {
            throw toIllegalArgument(e);
        }
    }

    @Override
    public Range getSupportedWidths() {
        return capabilities.getSupportedWidths();
    }

    @Override
    public Range getSupportedHeights() {
        return capabilities.getSupportedHeights();
    }
}
