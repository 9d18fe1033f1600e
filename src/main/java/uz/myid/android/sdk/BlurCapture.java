/*
 * Captures a window's pixels into a bitmap and builds a blurred background from a bitmap. capture
 * uses PixelCopy on API 26 and up, sized by getWindowSize, and otherwise draws the decor root
 * view. Either path hands the bitmap, or null on failure, to a BitmapCallback.
 * createBlurredBackground shrinks a source to an eighth of its size, runs the stack blur in blur
 * with radius 24, scales the result back up and may draw a drawable over it. The shared instance
 * has no other fields, so calls do not affect each other.
 */
package uz.myid.android.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.ranges.RangesKt;

public final class BlurCapture {
    /**
     * Shared instance; the class keeps no per-call state.
     */
    public static final BlurCapture instance = new BlurCapture();

    /**
     * Receives the captured bitmap, or null when the capture failed.
     */
    public interface BitmapCallback {
        void onCaptured(Bitmap bitmap);
    }

    public final void capture(Window window, BitmapCallback callback) {
        // PixelCopy.request for a Window exists from API 26, so older devices fall back to drawing
        // the view hierarchy.
        if (Build.VERSION.SDK_INT >= 26) {
            captureWithPixelCopy(window, callback);
        } else {
            captureLegacy(window, callback);
        }
    }

    /**
     * Allocates an ARGB_8888 bitmap of the window size and asks PixelCopy to fill it. The result
     * arrives asynchronously through a main-looper Handler, so the callback runs later on the main
     * thread, after this method has returned.
     */
    public final void captureWithPixelCopy(Window window, BitmapCallback callback) {
        Pair size = getWindowSize(window);
        int width = ((Number) size.component1()).intValue();
        int height = ((Number) size.component2()).intValue();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        PixelCopy.request(window, new Rect(0, 0, width, height), bitmap,
                copyResult -> deliverResult(callback, bitmap, copyResult),
                new Handler(Looper.getMainLooper()));
    }

    /**
     * PixelCopy reports success as 0. Any other code delivers null, so a failed copy never passes
     * on the half-filled bitmap.
     */
    public static void deliverResult(BitmapCallback callback, Bitmap bitmap, int resultCode) {
        if (resultCode == 0) {
            callback.onCaptured(bitmap);
        } else {
            callback.onCaptured(null);
        }
    }

    /**
     * Draws the root view's current content into a new bitmap on the calling thread and calls back
     * synchronously. Any exception, such as createBitmap rejecting a zero width or height before
     * layout, becomes a null result.
     */
    public final void captureLegacy(Window window, BitmapCallback callback) {
        try {
            View rootView = window.getDecorView().getRootView();
            Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
            rootView.draw(new Canvas(bitmap));
            callback.onCaptured(bitmap);
        } catch (Exception e) {
            callback.onCaptured(null);
        }
    }

    /**
     * Returns (width, height) as a Kotlin Pair of Integers.
     */
    public final Pair getWindowSize(Window window) {
        if (Build.VERSION.SDK_INT >= 30) {
            // On API 30 and up the window's current bounds give the size directly.
            Rect bounds = window.getWindowManager().getCurrentWindowMetrics().getBounds();
            return TuplesKt.to(Integer.valueOf(bounds.width()), Integer.valueOf(bounds.height()));
        }
        View decor = window.getDecorView();
        // Before layout a view reports size 0, so the measured size is tried next and the display
        // size is the last resort.
        int width = decor.getWidth() > 0 ? decor.getWidth() : decor.getMeasuredWidth();
        int height = decor.getHeight() > 0 ? decor.getHeight() : decor.getMeasuredHeight();
        if (width <= 0) {
            width = decor.getResources().getDisplayMetrics().widthPixels;
        }
        if (height <= 0) {
            height = decor.getResources().getDisplayMetrics().heightPixels;
        }
        return TuplesKt.to(Integer.valueOf(width), Integer.valueOf(height));
    }

    /**
     * Stack blur over the RGB channels of a mutable copy. It runs first along each row into r, g
     * and b, then down each column back into pix, keeping each pixel's alpha. Each pass keeps
     * running sums over a window of 2*radius+1 pixels, with weights rising from 1 at the edges to
     * radius+1 at the centre. Each output pixel therefore costs constant work whatever the radius.
     * Returns null when radius is below 1; the input bitmap is left unchanged.
     */
    public final Bitmap blur(Bitmap bitmap, int radius) {
        Bitmap.Config config = bitmap.getConfig();
        // Throws NullPointerException here when the bitmap has no config, before any copy is made.
        config.getClass();
        Bitmap resultBitmap = bitmap.copy(config, true);
        if (((float) radius) < 1.0f) {
            return null;
        }
        int w = resultBitmap.getWidth();
        int h = resultBitmap.getHeight();
        // pix holds packed ARGB ints row by row, at index y*w + x.
        int[] pix = new int[(w * h)];
        resultBitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // wm and hm are the last column and row indexes, used to clamp reads at the edges.
        int wm = w - 1;
        int hm = h - 1;
        int div = radius + radius + 1;
        int[] r = new int[(w * h)];
        int[] g = new int[(w * h)];
        int[] b = new int[(w * h)];
        int[] vmin = new int[Math.max(w, h)];
        // divsum equals radius+1, and the weights add up to divsum squared: for radius 2, the
        // weights 1,2,3,2,1 sum to 9 = 3*3.
        int divsum = (div + 1) >> 1;
        // dv maps a weighted channel sum straight to its average. The largest sum is 255*divsum^2,
        // so divsum^2*256 entries cover every index; for radius 2, dv[2295] = 2295/9 = 255.
        int dv_len = divsum * divsum * 256;
        int[] dv = new int[dv_len];
        for (int i = 0; i < dv_len; i++) {
            dv[i] = i / (divsum * divsum);
        }
        // stack is a ring buffer of div RGB triples holding the pixels currently inside the
        // window.
        int[][] stack = new int[div][];
        for (int i = 0; i < div; i++) {
            stack[i] = new int[3];
        }
        int radiusPlusOne = radius + 1;
        int yi = 0;
        int yw = 0;
        for (int y = 0; y < h; y++) {
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            // Fills the window for x = 0, with positions left of the row clamped to column 0. Each
            // tap has weight radius+1-|i|. Taps with i > 0 go into the in sums, the leading half.
            // The rest, centre included, go into the out sums, the trailing half.
            for (int i = -radius; i <= radius; i++) {
                int p = pix[(int) (yi + Math.min(wm, Math.max((double) i, 0.0d)))];
                int[] sir = stack[i + radius];
                // Unpacks red, green and blue from the packed pixel; alpha plays no part in the
                // sums.
                sir[0] = (p & 16711680) >> 16;
                sir[1] = (p & 65280) >> 8;
                sir[2] = p & 255;
                int rbs = (int) (((float) radiusPlusOne) - ((float) Math.abs(i)));
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            int stackpointer = radius;
            // Slides the window one pixel right per step. It writes the average, drops the
            // trailing half from the sum, replaces the oldest stack slot with the pixel radius+1
            // to the right (clamped to the last column) and adds the new leading half.
            for (int x = 0; x < w; x++) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                int rsum2 = rsum - routsum;
                int gsum2 = gsum - goutsum;
                int bsum2 = bsum - boutsum;
                // The slot radius positions behind the pointer holds the window's leftmost pixel,
                // which is leaving.
                int[] sir2 = stack[((stackpointer - radius) + div) % div];
                int routsum2 = routsum - sir2[0];
                int goutsum2 = goutsum - sir2[1];
                int boutsum2 = boutsum - sir2[2];
                // Clamped source columns are the same for every row, so they are cached on the
                // first row only. For example, w = 10 and radius 2 give vmin[8] = min(11, 9) = 9.
                if (y == 0) {
                    vmin[x] = (int) Math.min((double) ((x + radius) + 1), (double) wm);
                }
                int p2 = pix[vmin[x] + yw];
                sir2[0] = (p2 & 16711680) >> 16;
                sir2[1] = (p2 & 65280) >> 8;
                sir2[2] = p2 & 255;
                int rinsum2 = rinsum + sir2[0];
                int ginsum2 = ginsum + sir2[1];
                int binsum2 = binsum + sir2[2];
                rsum = rsum2 + rinsum2;
                gsum = gsum2 + ginsum2;
                bsum = bsum2 + binsum2;
                // The pointer moves to the new centre pixel, which then shifts from the in sums to
                // the out sums.
                stackpointer = (stackpointer + 1) % div;
                int[] sir3 = stack[stackpointer % div];
                routsum = routsum2 + sir3[0];
                goutsum = goutsum2 + sir3[1];
                boutsum = boutsum2 + sir3[2];
                rinsum = rinsum2 - sir3[0];
                ginsum = ginsum2 - sir3[1];
                binsum = binsum2 - sir3[2];
                yi++;
            }
            yw += w;
        }
        // The vertical pass reads the row-blurred r, g and b arrays column by column, using the
        // same window logic with row offsets.
        for (int x = 0; x < w; x++) {
            int rsum3 = 0;
            int gsum3 = 0;
            int bsum3 = 0;
            int routsum3 = 0;
            int goutsum3 = 0;
            int boutsum3 = 0;
            int rinsum3 = 0;
            int ginsum3 = 0;
            int binsum3 = 0;
            // yp is a row offset in pixels. It starts at -radius*w, and Math.max clamps the rows
            // above the image to row 0.
            int yp = -radius * w;
            for (int i = -radius; i <= radius; i++) {
                int yi2 = (int) (((double) x) + Math.max(0.0d, (double) yp));
                int[] sir4 = stack[i + radius];
                sir4[0] = r[yi2];
                sir4[1] = g[yi2];
                sir4[2] = b[yi2];
                int rbs2 = (int) (((float) radiusPlusOne) - ((float) Math.abs(i)));
                rsum3 += r[yi2] * rbs2;
                gsum3 += g[yi2] * rbs2;
                bsum3 += b[yi2] * rbs2;
                if (i > 0) {
                    rinsum3 += sir4[0];
                    ginsum3 += sir4[1];
                    binsum3 += sir4[2];
                } else {
                    routsum3 += sir4[0];
                    goutsum3 += sir4[1];
                    boutsum3 += sir4[2];
                }
                // The offset advances only while i is below hm, so taps past the bottom keep
                // reading the last row.
                if (i < hm) {
                    yp += w;
                }
            }
            int yi3 = x;
            int stackpointer2 = radius;
            for (int y = 0; y < h; y++) {
                // Keeps the source alpha byte and packs the averaged channels under it.
                pix[yi3] = (pix[yi3] & -16777216) | (dv[rsum3] << 16) | (dv[gsum3] << 8) | dv[bsum3];
                int rsum4 = rsum3 - routsum3;
                int gsum4 = gsum3 - goutsum3;
                int bsum4 = bsum3 - boutsum3;
                int[] sir5 = stack[((stackpointer2 - radius) + div) % div];
                int routsum4 = routsum3 - sir5[0];
                int goutsum4 = goutsum3 - sir5[1];
                int boutsum4 = boutsum3 - sir5[2];
                // vmin is reused, sized max(w, h), to hold the start offset of the row entering
                // the window, min(y+radius+1, hm)*w, filled on the first column.
                if (x == 0) {
                    vmin[y] = (int) (Math.min((double) (y + radiusPlusOne), (double) hm) * ((double) w));
                }
                int p3 = x + vmin[y];
                sir5[0] = r[p3];
                sir5[1] = g[p3];
                sir5[2] = b[p3];
                int rinsum4 = rinsum3 + sir5[0];
                int ginsum4 = ginsum3 + sir5[1];
                int binsum4 = binsum3 + sir5[2];
                rsum3 = rsum4 + rinsum4;
                gsum3 = gsum4 + ginsum4;
                bsum3 = bsum4 + binsum4;
                stackpointer2 = (stackpointer2 + 1) % div;
                int[] sir6 = stack[stackpointer2];
                routsum3 = routsum4 + sir6[0];
                goutsum3 = goutsum4 + sir6[1];
                boutsum3 = boutsum4 + sir6[2];
                rinsum3 = rinsum4 - sir6[0];
                ginsum3 = ginsum4 - sir6[1];
                binsum3 = binsum4 - sir6[2];
                yi3 += w;
            }
        }
        // Writes the result into the copy, never into the caller's bitmap.
        resultBitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return resultBitmap;
    }

    /**
     * Downscales to an eighth, at least 1x1 pixel, so the radius-24 blur works on far fewer pixels
     * and covers about eight times the area once scaled back. For example, a 1080x1920 source
     * blurs at 135x240. The result stays null if blur yields null.
     */
    public final Bitmap createBlurredBackground(Bitmap sourceBitmap, Drawable drawable) {
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();
        Bitmap smallBitmap = Bitmap.createScaledBitmap(sourceBitmap, RangesKt.coerceAtLeast((int) (((float) w) * 0.125f), 1), RangesKt.coerceAtLeast((int) (((float) h) * 0.125f), 1), true);
        Bitmap result;
        // The finally recycles the small copy even if blurring throws; the upscaled and blurred
        // intermediates are recycled once drawn.
        try {
            Bitmap blurredSmall = blur(smallBitmap, 24);
            result = null;
            if (blurredSmall != null) {
                Bitmap fullSizeBlurred = Bitmap.createScaledBitmap(blurredSmall, sourceBitmap.getWidth(), sourceBitmap.getHeight(), true);
                result = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                canvas.drawBitmap(fullSizeBlurred, 0.0f, 0.0f, null);
                if (drawable != null) {
                    int drawableWidth = drawable.getIntrinsicWidth();
                    int drawableHeight = drawable.getIntrinsicHeight();
                    // Drawables with no intrinsic size report -1, leaving no aspect ratio to scale
                    // by, so they are skipped.
                    if (drawableWidth > 0 && drawableHeight > 0) {
                        // Scales the drawable to the full source width, keeps its aspect ratio and
                        // centres it vertically. For example, a 100x50 drawable on 1080x1920
                        // becomes 1080x540 with top 690.
                        int scaledHeight = (int) (((float) drawableHeight) * (((float) sourceBitmap.getWidth()) / ((float) drawableWidth)));
                        int top = (sourceBitmap.getHeight() - scaledHeight) / 2;
                        drawable.setBounds(0, top, sourceBitmap.getWidth(), top + scaledHeight);
                        drawable.draw(canvas);
                    }
                }
                fullSizeBlurred.recycle();
                blurredSmall.recycle();
            }
        } finally {
            smallBitmap.recycle();
        }
        return result;
    }
}
