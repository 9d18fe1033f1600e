/*
 * Animates a Movie as a Drawable. Each draw picks the movie time from the clock since start,
 * renders that frame into an offscreen bitmap of the movie's size and stretches the bitmap over
 * the bounds. start and stop only set the running flag and the start time. While running, draw
 * calls invalidateSelf, so the next frame is requested.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Movie
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock

/**
 * Plays a GIF's Movie in a loop: each frame is drawn into a bitmap of the movie's size, which is
 * scaled to the drawable's bounds.
 */
class GifDrawable(
    private val movie: Movie,
    config: Bitmap.Config,
) : Drawable(), Animatable {

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val frame = Bitmap.createBitmap(movie.width(), movie.height(), config)
    private val frameCanvas = Canvas(frame)
    private var running = false
    private var startTime = 0L

    override fun draw(canvas: Canvas) {
        val duration = movie.duration()
        // The time loops with the clock: with a duration of 1000 and 2350 ms since start, the time
        // is 350. A stopped movie or one with zero length always shows time 0.
        val time = if (running && duration > 0) ((SystemClock.uptimeMillis() - startTime) % duration).toInt() else 0
        movie.setTime(time)
        // Clears the bitmap to transparent before the frame is drawn, so pixels the new frame
        // leaves transparent don't keep the old frame.
        frame.eraseColor(0)
        movie.draw(frameCanvas, 0f, 0f)

        val bounds = bounds
        val save = canvas.save()
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        // Scales each axis on its own: a 100x50 movie in 200x200 bounds scales by 2 across and 4
        // down.
        canvas.scale(bounds.width().toFloat() / movie.width(), bounds.height().toFloat() / movie.height())
        canvas.drawBitmap(frame, 0f, 0f, paint)
        canvas.restoreToCount(save)

        if (running && duration > 0) invalidateSelf()
    }

    override fun getIntrinsicWidth(): Int = movie.width()

    override fun getIntrinsicHeight(): Int = movie.height()

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int =
        if (paint.alpha == 255 && movie.isOpaque) PixelFormat.OPAQUE else PixelFormat.TRANSLUCENT

    override fun start() {
        if (running) return
        running = true
        startTime = SystemClock.uptimeMillis()
        invalidateSelf()
    }

    override fun stop() {
        running = false
    }

    override fun isRunning(): Boolean = running
}
