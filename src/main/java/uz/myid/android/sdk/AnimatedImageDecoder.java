/*
 * Checks an image's header for animated WebP, or for animated AVIF on API level S (31) and newer,
 * and decodes such images into an AnimatedImageDrawable with the platform ImageDecoder. One
 * adapter handles ByteBuffer sources and one handles InputStream sources, and both share a single
 * outer instance. canDecode reads the header with the parser list and array pool. decode wraps the
 * source in an ImageDecoder.Source and passes it to the shared decode method. The drawable comes
 * back in a holder that reports an approximate byte size and stops the animation when released.
 */
package uz.myid.android.sdk;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Decodes image types with multiple animated frames into
 * {@link android.graphics.drawable.AnimatedImageDrawable}s.
 */
public final class AnimatedImageDecoder {

  /**
   * The header parsers that ImageHeaderParserUtils uses to find the image type. The array pool is
   * passed only when reading a stream's header.
   */
  public final List parsers;
  public final ObjectStore arrayPool;

  /**
   * canDecode and decode cast the untyped source to ByteBuffer. Register this adapter only for
   * ByteBuffer sources, because any other type fails with ClassCastException.
   */
  public static final class AnimatedImageBufferDecoder
          implements ResourceDecoder {

    public final AnimatedImageDecoder decoder;

    public AnimatedImageBufferDecoder(AnimatedImageDecoder decoder) {
      this.decoder = decoder;
    }

    @Override
    public boolean canDecode(Object source, DecodeOptions options)
            throws IOException {
      return canDecodeBuffer((ByteBuffer) source, options);
    }

    @Override
    public SizedHolder decode(
            Object source, int width, int height, DecodeOptions options)
            throws IOException {
      return decodeBuffer((ByteBuffer) source, width, height, options);
    }

    public SizedHolder decodeBuffer(
            ByteBuffer source, int width, int height, DecodeOptions options)
            throws IOException {
      ImageDecoder.Source wrapped = ImageDecoder.createSource(source);
      return decoder.decode(wrapped, width, height, options);
    }

    public boolean canDecodeBuffer(ByteBuffer source, DecodeOptions options)
            throws IOException {
      // Only checks the header type. The requested size and options are not used in this decision.
      return decoder.isAnimatedBuffer(source);
    }
  }

  /**
   * The stream version of the buffer adapter, with the same casting rule: the source must be an
   * InputStream.
   */
  public static final class AnimatedImageStreamDecoder implements ResourceDecoder {

    public final AnimatedImageDecoder decoder;

    public AnimatedImageStreamDecoder(AnimatedImageDecoder decoder) {
      this.decoder = decoder;
    }

    @Override
    public boolean canDecode(Object source, DecodeOptions options)
            throws IOException {
      return canDecodeStream((InputStream) source, options);
    }

    @Override
    public SizedHolder decode(
            Object source, int width, int height, DecodeOptions options)
            throws IOException {
      return decodeStream((InputStream) source, width, height, options);
    }

    public SizedHolder decodeStream(
            InputStream source, int width, int height, DecodeOptions options)
            throws IOException {
      // StreamUtils turns the stream into a ByteBuffer before it is wrapped, so decoding works on
      // those buffered bytes and not on the live stream.
      ImageDecoder.Source wrapped = ImageDecoder.createSource(StreamUtils.toByteBuffer(source));
      return decoder.decode(wrapped, width, height, options);
    }

    public boolean canDecodeStream(InputStream source, DecodeOptions options)
            throws IOException {
      return decoder.isAnimatedStream(source);
    }
  }

  public AnimatedImageDecoder(List parsers, ObjectStore arrayPool) {
    this.parsers = parsers;
    this.arrayPool = arrayPool;
  }

  /**
   * Returns a new {@link ResourceDecoder} that decodes animated images from {@code ByteBuffer}s.
   */
  public static ResourceDecoder createByteBufferDecoder(
          List parsers, ObjectStore arrayPool) {
    return new AnimatedImageBufferDecoder(new AnimatedImageDecoder(parsers, arrayPool));
  }

  /**
   * Returns a new {@link ResourceDecoder} that decodes animated images from {@code InputStream}s.
   */
  public static ResourceDecoder createStreamDecoder(
          List parsers, ObjectStore arrayPool) {
    return new AnimatedImageStreamDecoder(new AnimatedImageDecoder(parsers, arrayPool));
  }

  /**
   * Decodes with a header listener built from the requested width, height and options, and accepts
   * only an AnimatedImageDrawable. Any other drawable, such as a still image, is reported through
   * Diagnostics and gives null instead of a holder, so callers must handle a null result.
   */
  public SizedHolder decode(
          ImageDecoder.Source imageDecoderSource,
          int width,
          int height,
          final DecodeOptions options)
          throws IOException {
    Drawable drawable = ImageDecoder.decodeDrawable(imageDecoderSource,
            new TargetSizeHeaderListener(width, height, options));
    if (drawable instanceof AnimatedImageDrawable) {
      return new AnimatedImageDrawableResource((AnimatedImageDrawable) drawable);
    } else {
      Diagnostics.report("Received unexpected drawable type for animated image, failing: ", drawable);
      return null;
    }
  }

  public boolean isAnimatedStream(InputStream is) throws IOException {
    ImageHeaderParser.ImageType type =
            ImageHeaderParserUtils.getType(parsers, is, arrayPool);
    return isAnimatedImageType(type);
  }

  public boolean isAnimatedBuffer(ByteBuffer buffer) throws IOException {
    ImageHeaderParser.ImageType type =
            ImageHeaderParserUtils.getType(parsers, buffer);
    return isAnimatedImageType(type);
  }

  /**
   * Animated WebP is accepted on every API level. Animated AVIF is accepted only when SDK_INT is
   * at least S, so an ANIMATED_AVIF header on API 30 returns false and is left to another decoder.
   */
  public final boolean isAnimatedImageType(ImageHeaderParser.ImageType type) {
    return type == ImageHeaderParser.ImageType.ANIMATED_WEBP
            || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            && type == ImageHeaderParser.ImageType.ANIMATED_AVIF);
  }

  /**
   * Holder that gives the decoded drawable to its caller. It reports the type Drawable, not the
   * concrete drawable class.
   */
  public static final class AnimatedImageDrawableResource implements SizedHolder {

    public final AnimatedImageDrawable drawable;

    public AnimatedImageDrawableResource(AnimatedImageDrawable drawable) {
      this.drawable = drawable;
    }

    @Override
    public Class getType() {
      return Drawable.class;
    }

    @Override
    public AnimatedImageDrawable get() {
      return drawable;
    }

    @Override
    public int getSize() {
      // Size estimate is width × height × bytes per ARGB_8888 pixel × 2. For example, a 100×100
      // image at 4 bytes per pixel gives 80,000.
      return drawable.getIntrinsicWidth()
              * drawable.getIntrinsicHeight()
              * ExecutorTasks.getBytesPerPixel(Bitmap.Config.ARGB_8888)
              * 2;
    }

    @Override
    public void release() {
      // Stops the animation and then removes the registered animation callbacks, so the released
      // drawable no longer calls back into anything.
      drawable.stop();
      drawable.clearAnimationCallbacks();
    }
  }
}
