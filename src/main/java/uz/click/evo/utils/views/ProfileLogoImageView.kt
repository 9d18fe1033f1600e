package uz.click.evo.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.util.Locale
import uz.myid.android.sdk.aek
import uz.myid.android.sdk.fgl
import uz.myid.android.sdk.i86
import uz.myid.android.sdk.kso
import uz.myid.android.sdk.qjl
import uz.myid.android.sdk.ro6
import uz.myid.android.sdk.s7b
import uz.myid.android.sdk.uck
import uz.myid.android.sdk.vfl
import uz.myid.android.sdk.yp7

class ProfileLogoImageView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : ImageView(context, attributeSet, defStyle) {
    /**
     * True only after Glide delivered an image. While it is false, onDraw paints the initials
     * circle.
     */
    var success : Boolean = false
    val paint: Paint = Paint().apply {
        style = Paint.Style.FILL_AND_STROKE
        this.isAntiAlias = true
        strokeWidth = 1f
        textAlign = Paint.Align.CENTER
        color = i86.d(context, uck.X)
        typeface = qjl.h(context, aek.a)
    }
    val paintCircle: Paint = Paint().apply {
        style = Paint.Style.FILL_AND_STROKE
        isAntiAlias = true
        strokeWidth = 1f
        color = Color.RED
    }
    var color: Int = Color.RED
    var name: String = ""
    var palette = arrayOf<IntArray>()

    init {
        palette = arrayOf(
            intArrayOf(i86.d(context, uck.f0), i86.d(context, uck.g0)),
            intArrayOf(i86.d(context, uck.j0), i86.d(context, uck.k0)),
            intArrayOf(i86.d(context, uck.p0), i86.d(context, uck.q0)),
            intArrayOf(i86.d(context, uck.h0), i86.d(context, uck.i0)),
            intArrayOf(i86.d(context, uck.d0), i86.d(context, uck.e0)))
        // Random placeholder color from the 5×2 palette, used until setProfile or setProfileUri
        // replaces it.
        color = palette[(0..4).random()][(0..1).random()]
    }

    @JvmOverloads
    fun setProfile(fullName : String, imgUrl: String?, color: Int = uck.Q){
        val name1 = fullName.trim()
        // Initials are the first character plus the one after the first space: "john smith" gives
        // "JS", "anna" gives "A", and an empty name gives "".
        name = if (fullName.isNotEmpty())
            if (name1.contains(" "))
                "${fullName[0]}${fullName[name1.indexOf(" ") + 1]}".uppercase()
            else
                fullName[0].toString().uppercase()
        else ""
        // Reset before loading so the new initials show until the image arrives, and an earlier
        // success cannot hide them.
        success = false
        setImageDrawable(null)
        imgUrl?.let {
            Glide.with(this)
                .load(it)
                .a(fgl.m0())
                .g(yp7.a)
                .D0(object : vfl<Drawable> {
                    override fun onLoadFailed(
                        e: s7b?,
                        model: Any?,
                        target: kso<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        success = false
                        // Returning false leaves Glide's normal handling of the target in place.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any?,
                        target: kso<Drawable>?,
                        dataSource: ro6?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // This runs before Glide hands the drawable to the view, so the redraw
                        // caused by setting it already sees true.
                        success = true
                        return false
                    }
                })
                .B0(this)
        }
        // Redraw now so the initials circle in the new color shows while the image is loading.
        this.color = i86.d(context, color)
        invalidate()
    }

    /**
     * Works like setProfile, but loads a parsed Uri, uppercases with Locale.ROOT, and has no
     * default color.
     */
    fun setProfileUri(fullName: String, imgUri: String?, color: Int){
        val name1 = fullName.trim()
        name = if (fullName.isNotEmpty())
            if (name1.contains(" "))
                "${fullName[0]}${fullName[name1.indexOf(" ") + 1]}".uppercase(Locale.ROOT)
            else
                fullName[0].toString().uppercase(Locale.ROOT)
        else ""
        success = false
        setImageDrawable(null)
        imgUri?.let {
            val uri = Uri.parse(it)
            Glide.with(this)
                .load(uri)
                .a(fgl.m0())
                .g(yp7.a)
                .D0(object : vfl<Drawable> {
                    override fun onLoadFailed(
                        e: s7b?,
                        model: Any?,
                        target: kso<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        success = false
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any?,
                        target: kso<Drawable>?,
                        dataSource: ro6?,
                        isFirstResource: Boolean
                    ): Boolean {
                        success = true
                        return false
                    }
                })
                .B0(this)
        }
        this.color = i86.d(context, color)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!success) {
            val w = width
            val h = height
            val x = w / 2f
            val y = h / 2f
            // For a 96×96 view: radius 48, text size 38.4, and the baseline drops 12 px so the
            // letters sit near the middle.
            canvas.drawCircle(x, y, Math.min(w, h) / 2f, paintCircle.apply {
                color = this@ProfileLogoImageView.color
            })
            canvas.drawText(name, x, y + Math.min(w, h) / 8f, paint.apply {
                textSize = Math.min(w, h) / 2.5f
            })
        }
    }

    companion object
}
