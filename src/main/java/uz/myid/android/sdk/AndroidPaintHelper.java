/*
 * Converts between the platform's android.graphics.Paint and the int, long and float values of a
 * drawing API, in both directions. Getters read a Paint field and map it to that API's value, and
 * setters map the value back and write it to the Paint. createPaint and wrapPaint put a Paint
 * behind a NativePaintWrapper, and unwrapPaint takes it back out. The class keeps no state of its
 * own.
 */
package uz.myid.android.sdk;

import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;

public abstract class AndroidPaintHelper {
    public static final ComposePaint createPaint() {
        return new NativePaintWrapper();
    }

    /**
     * effect must be a NativePathEffect or null, because any other implementation makes the cast
     * throw ClassCastException. A null effect clears the Paint's path effect.
     */
    public static final void setPathEffect(Paint paint, ComposePathEffect2 effect) {
        NativePathEffect nativePathEffect = (NativePathEffect) effect;
        paint.setPathEffect(nativePathEffect != null ? nativePathEffect.getNativePathEffect() : null);
    }

    public static final ComposePaint wrapPaint(Paint paint) {
        return new NativePaintWrapper(paint);
    }

    public static final float getAlpha(Paint paint) {
        // Scales the 0..255 integer alpha to 0..1; for example, 128 gives 128/255 ≈ 0.502.
        return paint.getAlpha() / 255.0f;
    }

    public static final long getColorValue(Paint paint) {
        return ColorConversions.fromArgb(paint.getColor());
    }

    public static final int getFilterQuality(Paint paint) {
        // Only two results are possible: none when bitmap filtering is off and low when it is on.
        // Any quality other than none passed to setFilterQuality therefore reads back as low.
        return !paint.isFilterBitmap() ? FilterQualityValues.INSTANCE.getNone() : FilterQualityValues.INSTANCE.getLow();
    }

    public static final Paint unwrapPaint(ComposePaint composePaint) {
        // Any other ComposePaint implementation is reported through ComposeError.fail, with its
        // simple class name in the message.
        if (!(composePaint instanceof NativePaintWrapper)) {
            ComposeError.fail("Extracting native reference is only supported from androidx.compose.ui.graphics.AndroidPaint instances but received " + ClassReferences.classOf(composePaint.getClass()).getSimpleName());
        }
        return ((NativePaintWrapper) composePaint).getNativePaint();
    }

    public static final int getStrokeCapValue(Paint paint) {
        Paint.Cap strokeCap = paint.getStrokeCap();
        // ROUND and SQUARE map to their own values, and every other cap, BUTT included, gives
        // butt.
        return strokeCap == Paint.Cap.ROUND ? IntValueHelper.INSTANCE.getRound() : strokeCap == Paint.Cap.SQUARE ? IntValueHelper.INSTANCE.getSquare() : IntValueHelper.INSTANCE.getButt();
    }

    public static final int getStrokeJoinValue(Paint paint) {
        Paint.Join strokeJoin = paint.getStrokeJoin();
        // BEVEL and ROUND map directly, and any other join falls back to miter.
        return strokeJoin == Paint.Join.BEVEL ? StrokeJoinType.INSTANCE.getBevel() : strokeJoin == Paint.Join.ROUND ? StrokeJoinType.INSTANCE.getRound() : StrokeJoinType.INSTANCE.getMiter();
    }

    public static final float getStrokeMiter(Paint paint) {
        return paint.getStrokeMiter();
    }

    public static final float getStrokeWidth(Paint paint) {
        return paint.getStrokeWidth();
    }

    public static final Paint createNativePaint() {
        // Flags 7 combine ANTI_ALIAS_FLAG, FILTER_BITMAP_FLAG and DITHER_FLAG (1|2|4).
        return new Paint(7);
    }

    public static final void setAlpha(Paint paint, float f) {
        // Rounds f*255 to the nearest integer, with ties going to even: 0.5 gives 127.5, which
        // rint turns into 128. Nothing is clamped here, so callers must pass 0..1.
        paint.setAlpha((int) ((float) Math.rint(f * 255.0f)));
    }

    public static final void setBlendMode(Paint paint, int i) {
        // From API 29 the blend mode goes through PaintUtils. Older versions get a PorterDuff
        // xfermode that BlendModeMapper maps from the same int.
        if (Build.VERSION.SDK_INT >= 29) {
            PaintUtils.INSTANCE.applyBlendMode(paint, i);
        } else {
            paint.setXfermode(new PorterDuffXfermode(BlendModeMapper.toPorterDuffMode(i)));
        }
    }

    public static final void setColor(Paint paint, long j) {
        paint.setColor(ColorConversions.toArgb(j));
    }

    public static final void setColorFilter(Paint paint, ComposeColor composeColor) {
        // A null color clears the Paint's color filter.
        paint.setColorFilter(composeColor != null ? ColorFilterMapper.toNativeColorFilter(composeColor) : null);
    }

    public static final void setFilterQuality(Paint paint, int i) {
        // Bitmap filtering is turned on for every quality except none.
        paint.setFilterBitmap(!FilterQualityValues.equalsImpl(i, FilterQualityValues.INSTANCE.getNone()));
    }

    public static final void setShader(Paint paint, Shader shader) {
        paint.setShader(shader);
    }

    public static final void setStrokeCap(Paint paint, int i) {
        IntValueHelper.Companion companion = IntValueHelper.INSTANCE;
        // Unrecognised values end up as BUTT, the same as butt itself.
        paint.setStrokeCap(IntValueHelper.equalsImpl(i, companion.getSquare()) ? Paint.Cap.SQUARE : IntValueHelper.equalsImpl(i, companion.getRound()) ? Paint.Cap.ROUND : IntValueHelper.equalsImpl(i, companion.getButt()) ? Paint.Cap.BUTT : Paint.Cap.BUTT);
    }

    public static final void setStrokeJoin(Paint paint, int i) {
        StrokeJoinType.Companion companion = StrokeJoinType.INSTANCE;
        // Miter is both the match for miter and the fallback for unrecognised values.
        paint.setStrokeJoin(StrokeJoinType.equalsImpl(i, companion.getMiter()) ? Paint.Join.MITER : StrokeJoinType.equalsImpl(i, companion.getBevel()) ? Paint.Join.BEVEL : StrokeJoinType.equalsImpl(i, companion.getRound()) ? Paint.Join.ROUND : Paint.Join.MITER);
    }

    public static final void setStrokeMiter(Paint paint, float f) {
        paint.setStrokeMiter(f);
    }

    public static final void setStrokeWidth(Paint paint, float f) {
        paint.setStrokeWidth(f);
    }

    public static final void setStyle(Paint paint, int i) {
        IntFlagHolder.Companion companion = IntFlagHolder.INSTANCE;
        // Only the value equal to getSecond selects STROKE, and every other value becomes FILL, so
        // this setter never produces FILL_AND_STROKE.
        paint.setStyle(IntFlagHolder.equalsImpl(i, companion.getSecond()) ? Paint.Style.STROKE : Paint.Style.FILL);
    }
}
