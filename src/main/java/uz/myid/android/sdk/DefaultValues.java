/*
 * Holds shared constants: boxed integers and floats, separate PointF and PointValue instances, a
 * colour filter, an empty Integer array, the default typeface, a one-pixel bitmap and a text
 * label. As interface fields they are implicitly public static final and are created once, when
 * the interface is initialized.
 */
package uz.myid.android.sdk;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.Typeface;

public interface DefaultValues {
    public static final Integer INT_1 = 1;
    public static final Integer INT_2 = 2;
    public static final Integer INT_3 = 3;
    public static final Integer INT_4 = 4;
    public static final Integer INT_5 = 5;
    /**
     * Each PointF is a separate object starting at (0, 0), so the five are distinct objects even
     * though their coordinates match.
     */
    public static final PointF POINT_F_1 = new PointF();
    public static final PointF POINT_F_2 = new PointF();
    public static final Float FLOAT_15 = Float.valueOf(15.0f);
    public static final Float FLOAT_16 = Float.valueOf(16.0f);
    public static final Float FLOAT_17 = Float.valueOf(17.0f);
    public static final PointF POINT_F_3 = new PointF();
    public static final PointF POINT_F_4 = new PointF();
    public static final Float FLOAT_ZERO = Float.valueOf(0.0f);
    public static final PointF POINT_F_5 = new PointF();
    public static final PointValue POINT_VALUE = new PointValue();
    public static final Float FLOAT_1 = Float.valueOf(1.0f);
    /**
     * FLOAT_ZERO_2 and FLOAT_ZERO_3 point to the same Float object as FLOAT_ZERO, so == holds
     * between all three.
     */
    public static final Float FLOAT_ZERO_2 = FLOAT_ZERO;
    public static final Float FLOAT_ZERO_3 = FLOAT_ZERO_2;
    public static final Float FLOAT_2 = Float.valueOf(2.0f);
    public static final Float FLOAT_3 = Float.valueOf(3.0f);
    public static final Float FLOAT_4 = Float.valueOf(4.0f);
    public static final Float FLOAT_5 = Float.valueOf(5.0f);
    public static final Float FLOAT_6 = Float.valueOf(6.0f);
    public static final Float FLOAT_7 = Float.valueOf(7.0f);
    public static final Float FLOAT_8 = Float.valueOf(8.0f);
    public static final Float FLOAT_9 = Float.valueOf(9.0f);
    public static final Float FLOAT_10 = Float.valueOf(10.0f);
    public static final Float FLOAT_11 = Float.valueOf(11.0f);
    public static final Float FLOAT_12 = Float.valueOf(12.0f);
    public static final Float FLOAT_12_1 = Float.valueOf(12.1f);
    public static final Float FLOAT_13 = Float.valueOf(13.0f);
    public static final Float FLOAT_14 = Float.valueOf(14.0f);
    /**
     * These aliases reuse the objects of FLOAT_15, FLOAT_16 and FLOAT_17 and do not box new
     * values.
     */
    public static final Float FLOAT_15_ALIAS = FLOAT_15;
    public static final Float FLOAT_16_ALIAS = FLOAT_16;
    public static final Float FLOAT_17_ALIAS = FLOAT_17;
    public static final Float FLOAT_18 = Float.valueOf(18.0f);
    public static final ColorFilter COLOR_FILTER = new ColorFilter();
    /**
     * A zero-length array, so a loop over it runs no iterations.
     */
    public static final Integer[] INT_ARRAY = new Integer[0];
    public static final Typeface TYPEFACE_DEFAULT = Typeface.DEFAULT;
    /**
     * A 1x1 alpha-only bitmap allocated once at initialization; one pixel is the smallest size
     * createBitmap accepts, since it rejects a zero width or height.
     */
    public static final Bitmap BITMAP_EMPTY = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
    public static final CharSequence LABEL = "dynamic_text";
}
